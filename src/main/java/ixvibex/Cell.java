package ixvibex;

import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

// classe apenas que simula uma celula no tabuleiro
// deste modo e' possivel desenhar apenas uma parte do tabuleiro
// com as celulas apropriadas
class Cell extends JPanel
{
  /**
   * back is drawn first and tower over it. A null tower leaves only the background.
   */
  ImageIcon back = null;
  ImageIcon tower = null;
  int width;
  int height;

  public Cell(ImageIcon bg)
  {
    this.back = bg;
  }

  public void paint(Graphics g)
  {
    // DON´T REMOVE SUPER CALL
    super.paint(g);
    // The size is read at every paint, so both images stretch to whatever bounds Board gives the
    // cell.
    width = (int) getSize().getWidth();
    height = (int) getSize().getHeight();
    // draw background
    g.drawImage(back.getImage(), 0, 0, width, height, this);
    // draw tower
    if (tower != null)
      g.drawImage(tower.getImage(), 0, 0, width, height, this);
  }

  ImageIcon getImage()
  {
    return tower;
  }

  // define a peca e repinta a celula
  void setImage(ImageIcon img)
  {
    tower = img;
    repaint();
  }
}
