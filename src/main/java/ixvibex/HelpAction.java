package ixvibex;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

// accao para a Help dialog, fecha a janela
class HelpAction extends AbstractAction
{
  Help parent;

  // parametro: Help, para se ter acessibilidade
  HelpAction(String name, Icon icon, Help parent)
  {
    super(name, icon);
    this.parent = parent;
  }

  public void actionPerformed(ActionEvent e)
  {
    // Disposes the frame rather than hiding it, the same as the frame's own close operation.
    parent.dispose();
  }
}
