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
    // below exactly, including the accented letter written as a Unicode escape. Any other name
    // does nothing.
    putValue("ShortDescription", name);
    this.parent = parent;
  }

  public void actionPerformed(ActionEvent e)
  {
    if (getValue("ShortDescription").equals("Novo Jogo"))
    {
      parent.newGame();
    }
    else if (getValue("ShortDescription").equals("Save Game"))
    {
      parent.saveGame();
    }
    else if (getValue("ShortDescription").equals("Load Game"))
    {
      parent.loadGame();
    }
    else if (getValue("ShortDescription").equals("Exit"))
    {
      parent.exit();
    }
    else if (getValue("ShortDescription").equals("Ajuda"))
    {
      parent.help();
    }
    else if (getValue("ShortDescription").equals("About"))
    {
      parent.about();
    }
    else if (getValue("ShortDescription").equals("Confirmar"))
    {
      parent.confirm();
    }
    else if (getValue("ShortDescription").equals("Voltar Atr\u00e1s"))
    {
      parent.undo();
    }
    else if (getValue("ShortDescription").equals("Voltar a Fazer"))
    {
      parent.redo();
    }
  }

}
