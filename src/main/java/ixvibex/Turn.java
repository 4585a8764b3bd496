package ixvibex;

import java.io.Serializable;

// uma jogada: a peca sai de (x1, y1) e chega a (x2, y2)
// Serializable, para ser gravada com o jogo
public class Turn implements Serializable
{
  int x1;
  int y1;
  int x2;
  int y2;

  Turn(int x1, int y1, int x2, int y2)
  {
    this.x1 = x1;
    this.y1 = y1;
    this.x2 = x2;
    this.y2 = y2;
  }

  public int getX1()
  {
    return x1;
  }

  public int getY1()
  {
    return y1;
  }

  public int getX2()
  {
    return x2;
  }

  public int getY2()
  {
    return y2;
  }
}
