package ixvibex;

import java.io.Serializable;

// mantem a informacao relativo ao estado do jogo, global
// para acessibilidade de todos os objectos
public class GameSetup implements Serializable
{
  // tamanho do tabuleiro, constante durante o game
  int nCells;
  // quem comeca primeiro
  int player;
  // minha cor
  int myColor;

  // parametros iniciais
  GameSetup(int nCells, int player, int myColor)
  {
    // Stored unchecked. Board treats player as HUMAN or COMPUTER and myColor as BLACK or WHITE.
    // Serializable, so it can be written through object streams.
    this.nCells = nCells;
    this.player = player;
    this.myColor = myColor;
  }

  public int getNCells()
  {
    return nCells;
  }

  public int getPlayer()
  {
    return player;
  }

  public int getMyColor()
  {
    return myColor;
  }
}
