/*
 * Draws the dragged piece's image at the mouse point held in location, which Board sets before
 * showing the pane and updates on each drag event.
 */
package ixvibex;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

// glasspane para drag da pecas
public class MyGlassPane extends JComponent
{
  ImageIcon myIcon;
  int cellSize;
  Point location;

  public MyGlassPane(ImageIcon icon, int cellSize)
  {
    myIcon = icon;
    this.cellSize = cellSize;
    setCursor(new Cursor(Cursor.HAND_CURSOR));
  }

  public void paint(Graphics g)
  {
    g.drawImage(myIcon.getImage(), location.x - cellSize / 2, location.y + cellSize / 2, cellSize, cellSize, this);
  }

}
