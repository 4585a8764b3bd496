package ixvibex;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

// accao para gestao do menu, toolbar e popup 
// a descricao curta identifica a accao a executar
class MyAction extends AbstractAction
{
  Ixvibex parent;

  MyAction(String name, Icon icon, Ixvibex parent)
  {
    super(name, icon);
    // actionPerformed dispatches on this value. The name passed in must match one of the strings
    // below exactly, accents included. Any other name does nothing.
    putValue(SHORT_DESCRIPTION, name);
    this.parent = parent;
  }

  public void actionPerformed(ActionEvent e)
  {
    if (getValue(SHORT_DESCRIPTION).equals("Novo Jogo"))
    {
      parent.newGame();
    }
    else if (getValue(SHORT_DESCRIPTION).equals("Save Game"))
    {
      parent.saveGame();
    }
    else if (getValue(SHORT_DESCRIPTION).equals("Load Game"))
    {
      parent.loadGame();
    }
    else if (getValue(SHORT_DESCRIPTION).equals("Exit"))
    {
      parent.exit();
    }
    else if (getValue(SHORT_DESCRIPTION).equals("Ajuda"))
    {
      parent.help();
    }
    else if (getValue(SHORT_DESCRIPTION).equals("About"))
    {
      parent.about();
    }
    else if (getValue(SHORT_DESCRIPTION).equals("Confirmar"))
    {
      parent.confirm();
    }
    else if (getValue(SHORT_DESCRIPTION).equals("Voltar Atrás"))
    {
      parent.undo();
    }
    else if (getValue(SHORT_DESCRIPTION).equals("Voltar a Fazer"))
    {
      parent.redo();
    }
  }

}
