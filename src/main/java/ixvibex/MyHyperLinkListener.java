/*
 * Loads the target of each activated link into the help pane it was given, so links open in place;
 * a link whose page fails to load is only reported on standard output.
 */
package ixvibex;

import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

// segue as ligacoes da ajuda na mesma janela
class MyHyperLinkListener implements HyperlinkListener
{
  JEditorPane pane;

  MyHyperLinkListener(JEditorPane pane)
  {
    this.pane = pane;
  }

  public void hyperlinkUpdate(HyperlinkEvent e)
  {
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
    {
      try
      {
        pane.setPage(e.getURL());
      }
      catch (IOException ioe)
      {
        System.out.println("Ligacao invalida: " + e.getURL());
      }
    }
  }
}
