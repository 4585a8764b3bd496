/*
 * Builds a closable window that shows the bundled HTML help page in a read-only, scrollable editor
 * pane, with link clicks passed to MyHyperLinkListener and a bottom button whose HelpAction
 * disposes the window.
 */
package ixvibex;

import java.awt.BorderLayout;
import java.io.IOException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

// dialogo ajuda no estilo HTML
class Help extends JFrame
{
  // componentes interface grafica
  JPanel contentPane;
  JScrollPane scrollpane = new JScrollPane();
  JEditorPane editorPane;
  ImageIcon closeIc = new ImageIcon(Ixvibex.class.getResource("images/cancel.png"));
  JButton closeBt;

  // constructor
  public Help()
  {
    contentPane = (JPanel) this.getContentPane();
    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    setTitle("Ajuda");
    URL helpURL=null;
    // carregar e tornar nao-editavel
    editorPane = null;
    try
    {
      helpURL = this.getClass().getResource("/ixvibex/help/index.html");
      editorPane = new JEditorPane(helpURL);
    }
    catch (IOException ioe)
    {
      // If the page cannot be read, the constructor returns here, so the frame stays with no
      // editor pane and no close button.
      return;
    }
    // hyperlink listener
    editorPane.addHyperlinkListener(new MyHyperLinkListener(editorPane));
    editorPane.setEditable(false);
    scrollpane.getViewport().add(editorPane);
    contentPane.add(scrollpane, BorderLayout.CENTER);

    // carrega botao sair
    closeBt = new JButton(new HelpAction("Sair", closeIc, this));
    contentPane.add(closeBt,BorderLayout.SOUTH);
  }

}
