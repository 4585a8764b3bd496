package ixvibex;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

// tabuleiro, contem todas as pecas, guarda matrix interna com update do jogo
public class Board extends JPanel implements MouseMotionListener, MouseListener
{
  // cores pecas
  static final int EMPTY = 0;
  static final int BLACK = 1;
  static final int WHITE = 2;
  // identificacao dos players
  static final int HUMAN = 0;
  static final int COMPUTER = 1;
  // caracteres tabuleiro , para a statusbar
  char[] chars = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P' };
  // objecto parent
  Ixvibex parent;
  // parametros de estado do jogo
  boolean mouseAdded = false;
  // variaveis movimento de pecas
  boolean emMovimento = false;
  int xOrigem = 0;
  int yOrigem = 0;
  int xDest = 0;
  int yDest = 0;
  // celulas
  int gap;
  int cellWidth;
  int cellHeight;
  /**
   * Confirmed Turn objects in play order; undoIndex points at the last applied one, -1 when none,
   * and entries after it are kept for redo.
   */
  Vector turns = new Vector();
  int undoIndex;
  GameSetup gSetup;
  Cell[][] board;
  /**
   * Indexed [x][y]: the first index is the horizontal cell and the second the vertical one, as in
   * setBounds(row * cellWidth, col * cellHeight) and in the mouse handlers. Values are EMPTY,
   * BLACK or WHITE, which also index myImages.
   */
  int[][] intBoard;
  ImageIcon[] myImages = new ImageIcon[3];
  // valor das distancias das pretas a direita e das brancas a esquerda da fronteira
  int[] previousDist = null;
  int[] currentDist = null;
  // distancias para tras!
  int[] backDist = null;
  // variaveis jogo
  boolean myTurn = true;
  /**
   * False while the human's dropped move is still tentative, waiting for confirm() or undo().
   */
  boolean confirmed = true;
  // glasspane: para arrastar as pecas
  MyGlassPane glass;
  // botoes
  JButton confirmBt;
  JButton undoBt;
  JButton redoBt;
  // status bar
  JLabel playing;
  JLabel statusBar;

  public Board(Ixvibex parent)
  {
    setLayout(null);
    this.parent = parent;
    // comunicacao com interface principal
    confirmBt = parent.confirmBt;
    undoBt = parent.undoBt;
    redoBt = parent.redoBt;
    playing = parent.playing;
    statusBar = parent.statusBar;
    // imagens
    myImages[EMPTY] = new ImageIcon(Board.class.getResource("images/empty.png"));
    myImages[BLACK] = new ImageIcon(Board.class.getResource("images/black.png"));
    myImages[WHITE] = new ImageIcon(Board.class.getResource("images/white.png"));
    // tabuleiro 8x8 vazio
    setSize(400, 400);
    board = new Cell[8][8];
    // With width 400: 400 % 8 / 2 = 0, so gap is 0 and cells are 50 pixels.
    gap = getWidth() % 8 / 2;
    cellWidth = (getWidth() - gap * 2) / 8;
    cellHeight = (getHeight() - gap * 2) / 8;


    for (int row = 0; row < 8; row++)
      for (int col = 0; col < 8; col++)
      {
        board[row][col] = new Cell(myImages[EMPTY]);
        board[row][col].setBounds(row * cellWidth + gap, col * cellHeight + gap, cellWidth, cellHeight);
        add(board[row][col]);
      }
  }

  // inicia novo jogo
  void newGame(int nCells, int player, int myColor)
  {

    // limpa as listas das jogadas
    turns.clear();
    undoIndex = -1;
    // a memoria do computador e a jogada por confirmar sao do jogo anterior
    previousDist = null;
    currentDist = null;
    confirmed = true;
    // desativa todos os butoes
    confirmBt.setEnabled(false);
    undoBt.setEnabled(false);
    redoBt.setEnabled(false);
    // adiciona o mouseListener ao tabuleiro
    if (!mouseAdded)
    {
      addMouseListener(this);
      addMouseMotionListener(this);
      mouseAdded = true;
    }
    // gera o jogo com ou parametros que recebeu
    gSetup = new GameSetup(nCells, player, myColor);
    // myTurn
    if (player == HUMAN)
    {
      myTurn = true;
      playing.setText("HUMANO");
    }
    else
    {
      myTurn = false;
      playing.setText("COMPUTADOR");
    }
    // repintar tabuleiro
    board = new Cell[nCells][nCells];
    intBoard = new int[nCells][nCells];
    removeAll();
    repaint();
    // dimensoes das celulas para o tamanho escolhido
    gap = getWidth() % gSetup.getNCells() / 2;
    cellWidth = (getWidth() - gap * 2) / gSetup.getNCells();
    cellHeight = (getHeight() - gap * 2) / gSetup.getNCells();
    for (int row = 0; row < nCells; row++)
      for (int col = 0; col < nCells; col++)
      {
        board[row][col] = new Cell(myImages[EMPTY]);
        board[row][col].setBounds(row * cellWidth + gap, col * cellHeight + gap, cellWidth, cellHeight);
        add(board[row][col]);
      }
    // actualiza matriz interna 
    for (int row = 0; row < nCells; row++)
      for (int col = 0; col < nCells; col++)
      {
        // Every line along the first index starts with WHITE at second index 0 and BLACK at nCells
        // - 1, so each line holds exactly one piece of each color.
        if (col == 0)
          intBoard[row][col] = WHITE;
        else if (col == nCells - 1)
          intBoard[row][col] = BLACK;
        else
          intBoard[row][col] = EMPTY;
      }
    validate();
    // paint board
    paintBoard();
    // glassPane
    glass = new MyGlassPane(myImages[myColor], cellHeight);
    parent.setGlassPane(glass);
    // se player==COMPUTER incia o algoritmo de inteligencia
    if (myTurn == false)
      playAI();
  }

  // repinta o tabuleiro
  void paintBoard()
  {
    int nCells = gSetup.getNCells();
    for (int row = 0; row < nCells; row++)
      for (int col = 0; col < nCells; col++)
        board[row][col].setImage(myImages[intBoard[row][col]]);
  }

  public void mouseClicked(MouseEvent e)
  {

  }

  public void mousePressed(MouseEvent e)
  {

  }

  public void mouseReleased(MouseEvent e)
  {
    if (emMovimento == true)
    {
      // The drop cell uses the same pixel-to-cell mapping as the pickup. movePeca() decides
      // whether the move is legal.
      xDest = (e.getX() - gap) / cellWidth;
      yDest = (e.getY() - gap) / cellHeight;
      emMovimento = false;
      movePeca();
      glass.setVisible(false);
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
  }

  public void mouseEntered(MouseEvent e)
  {

  }

  public void mouseExited(MouseEvent e)
  {

  }

  public void mouseDragged(MouseEvent e)
  {
    // se surgiu necessidade de arrastar a peca
    if (myTurn)
    {
      if (emMovimento == false)
      {
        xOrigem = (e.getX() - gap) / cellWidth;
        yOrigem = (e.getY() - gap) / cellHeight;
        // A drag starts only on a piece of the human's color, never in the trailing margin. Only the
        // Cell image is cleared here. intBoard keeps the piece until movePeca() succeeds, and its
        // paintBoard() redraws the piece if the drop is rejected.
        if (xOrigem < gSetup.getNCells() && yOrigem < gSetup.getNCells()
            && intBoard[xOrigem][yOrigem] == gSetup.getMyColor())
        {
          emMovimento = true;
          glass.location = e.getPoint();
          glass.setVisible(true);
          board[xOrigem][yOrigem].setImage(myImages[EMPTY]);
        }
      }
      else
      {
        glass.location = e.getPoint();
        glass.repaint();
      }
    }
  }

  public void mouseMoved(MouseEvent e)
  {
    int x = (e.getX() - gap) / cellWidth;
    int y = (e.getY() - gap) / cellHeight;
    // Skips the trailing margin. For 6 cells, pixel 399 maps to (399 - 2) / 66 = 6, which equals
    // nCells.
    if (x != gSetup.getNCells() && y != gSetup.getNCells())
    {
      // mostra na statusBar a posicao na matriz
      statusBar.setText(chars[x] + ", " + (y + 1));
      if (intBoard[(e.getX() - gap) / cellWidth][(e.getY() - gap) / cellHeight] != EMPTY)
      {
        // se a peca e' do player onde fica o cursor com a mao
        if (intBoard[x][y] == gSetup.getMyColor() && myTurn)
          setCursor(new Cursor(Cursor.HAND_CURSOR));
        else
          setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }
      else
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
  }

  // movimento valido, move a peca para a destino
  private void movePeca()
  {
    // movimentoValido() accepts a move only if it keeps the first index, changes the second to a
    // cell on the board, and crosses only empty cells, destination included. From y 2 to y 5 it
    // checks cells 3, 4 and 5.
    // A legal drop is applied but stays tentative: confirmed and myTurn become false, so no new
    // drag starts until confirm() or undo().
    if (movimentoValido() == true)
    {
      intBoard[xOrigem][yOrigem] = EMPTY;
      intBoard[xDest][yDest] = gSetup.getMyColor();
      confirmed = false;
      confirmBt.setEnabled(true);
      undoBt.setEnabled(true);
      redoBt.setEnabled(false);
      myTurn = false;
    }
    else
      System.out.println("Movimento Inválido");
    // Always repaints, which restores the picked-up piece when the move is rejected.
    paintBoard();
  }

  // verifica o movimento (regras do jogo em si)
  private boolean movimentoValido()
  {
    //verifica e vez do jogador correto
    if (gSetup.getMyColor() != intBoard[xOrigem][yOrigem] || myTurn == false)
      return false;
    else
    {
      // a peca tem de mudar de coluna, yOrigem==yDest nao e' valido
      if (yOrigem == yDest)
        return false;
      // destino fora do tabuleiro nao e' valido
      if (yDest < 0 || yDest >= gSetup.getNCells())
        return false;
      // origem vazia nao e' valida
      if (intBoard[xOrigem][yOrigem] == EMPTY)
        return false;
      // soh se mexe perpendicular a baliza
      if (xOrigem == xDest)
      {
        // mexe para direita/cima? 
        if (yOrigem < yDest)
        {
          // percorre se todas as celulas entre o inicio e fim se sao todas vazias nao ha barreiras
          for (int y = yOrigem + 1; y <= yDest; y++)
            if (intBoard[xDest][y] != EMPTY)
              return false;
        }
        // ou para esquerda/baixo
        else
        {
          // percorre se todas as celulas entre o inicio e fim se sao todas vazias nao ha barreiras
          for (int y = yDest; y <= yOrigem - 1; y++)
            if (intBoard[xDest][y] != EMPTY)
              return false;
        }
      }
      else
        return false;
    }
    // Reached only for a move along the second index over empty cells. From origin 5 to
    // destination 2, the cells checked are 2, 3 and 4.
    return true;
  }

  // verifica se ja ganhou
  boolean victory(int who)
  {
    // A color wins when every line holds it next to the opponent's starting edge: BLACK at second
    // index 1, WHITE at nCells - 2 (6 on an 8 board).
    int nCells = gSetup.getNCells();
    int color;
    // se who==HUMAN verifica se o player ganhou
    if (who == HUMAN)
      color = gSetup.getMyColor();
    // caso contrario vefirica do computador
    else
    {
      if (gSetup.getMyColor() == WHITE)
        color = BLACK;
      else
        color = WHITE;
    }

    // se e' black verifica se esta todas na[*][1]
    if (color == BLACK)
    {
      for (int k = 0; k < nCells; k++)
        if (intBoard[k][1] != color)
          return false;
    }
    // se nao verifica se estao tds em matriz[*][nCells-2]
    else
    {
      for (int k = 0; k < nCells; k++)
        if (intBoard[k][nCells - 2] != color)
          return false;
    }
    return true;
  }

  // inicio da inteligencia do computador
  void playAI()
  {
    playing.setText("COMPUTADOR");
    // previousDist is null on the first call.
    int nCells = gSetup.getNCells();
    // previousDist = ultimas calculadas
    previousDist = currentDist;
    // currentDist guarda as distancias actuais
    measureDist();
    // o mesmo mas para tras
    backDist = new int[nCells];
    // distance other way
    int aiColor = giveOtherColor();
    // backDist counts a line's cells behind the computer's piece: before it when the computer
    // plays WHITE, after it when it plays BLACK. The row W _ _ B _ _ _ _ gives 0 for WHITE and 4
    // for BLACK.
    int seen = 0;
    for (int row = 0; row < nCells; row++)
    {
      for (int col = 0; col < nCells; col++)
      {
        // computador com brancas
        if (aiColor == WHITE)
        {
          if (intBoard[row][col] == aiColor)
            seen = 1;
          else if (seen == 0)
            backDist[row]++;
        }
        // computador com pretas
        else
        {
          if (intBoard[row][col] == aiColor)
            seen = 1;
          else if (seen != 0)
            backDist[row]++;
        }
      }
      // Reset per line so each count starts fresh.
      seen = 0;
    }
    // as distancias apresentadas na consola, nao afectam o jogo
    System.out.print("distancias : [" + currentDist[0]);
    for (int k = 1; k < nCells; k++)
    {
      System.out.print(", " + currentDist[k]);
    }
    System.out.println("]");
    System.out.print("distancias para trás : [" + backDist[0]);
    for (int k = 1; k < nCells; k++)
    {
      System.out.print(", " + backDist[k]);
    }
    System.out.println("]");
    // pintar o tabuleiro
    paintBoard();
    // inicia a Thread, para conseguir algum dinamismo, 
    // se nao o proprio thread main() fica encarregue de fazer todo o processamento
    // impediria interacao grafica enquanto corresse o algoritmo
    AIThread myThred = new AIThread(this);
    myThred.start();
  }

  // confima todas as alteracoes feitas
  void confirm()
  {
    // tiramos a lista de jogadas eventualmente entradas, no caso de se ter voltado atras antes sem confirmar
    if (undoIndex < turns.size() - 1)
    {
      // Drops undone turns so the new one follows the current position. With 5 turns and undoIndex
      // 2, turns 0..2 are kept and the new turn becomes index 3.
      turns = new Vector(turns.subList(0, undoIndex + 1));
    }
    // insere a jogada na lista
    turns.add(new Turn(xOrigem, yOrigem, xDest, yDest));
    // The stored turn is built from the xOrigem..yDest fields, so they must hold the move being
    // confirmed.
    undoIndex++;
    confirmBt.setEnabled(false);
    redoBt.setEnabled(false);
    undoBt.setEnabled(true);
    // se ganhou
    if (victory(HUMAN))
    {
      // The human's victory is checked first. Either result leaves myTurn false, so no further
      // drag can start.
      playing.setText("HUMANO GANHOU");
      confirmed = true;
      myTurn = false;
    }
    // se perdeu
    else if (victory(COMPUTER))
    {
      playing.setText("COMPUTADOR GANHOU");
      confirmed = true;
      myTurn = false;
    }
    else if (confirmed == false)
    {
      // Only a tentative human move hands play to the computer. Undo stays disabled while it
      // plays.
      undoBt.setEnabled(false);
      myTurn = false;
      playAI();
    }
  }

  // voltar atras
  void undo()
  {
    // abandonamos a ultima jogada, nao foi ainda concluida
    if (confirmed == false)
    {
      // A tentative move is reverted from the coordinate fields and nothing is removed from turns.
      // Redo is enabled only if undone turns remain after undoIndex.
      intBoard[xOrigem][yOrigem] = gSetup.getMyColor();
      intBoard[xDest][yDest] = EMPTY;
      confirmed = true;
      confirmBt.setEnabled(false);
      if (undoIndex < turns.size() - 1)
        redoBt.setEnabled(true);
      myTurn = true;
    }
    else
    {
      // volta a peca anterior como deveria estar sem a jogada mm
      Turn lastTurn = (Turn) turns.elementAt(undoIndex);
      // The destination is cleared here; the origin is refilled below with the mover's color.
      intBoard[lastTurn.getX2()][lastTurn.getY2()] = EMPTY;
      redoBt.setEnabled(true);
      // se eh a vez do humano segundo a contagem
      if ((gSetup.getPlayer() == HUMAN && undoIndex % 2 == 0) || (gSetup.getPlayer() == COMPUTER && undoIndex % 2 == 1))
      {
        // Parity shows who made the turn. With HUMAN first, even indices (0, 2, 4) are human
        // moves; with COMPUTER first, odd ones are. Undoing a human move gives the turn back to
        // the human and recomputes currentDist.
        intBoard[lastTurn.getX1()][lastTurn.getY1()] = gSetup.getMyColor();
        myTurn = true;
        playing.setText("HUMANO");
        measureDist();
      }
      else
      {
        intBoard[lastTurn.getX1()][lastTurn.getY1()] = giveOtherColor();
        myTurn = false;
        playing.setText("COMPUTADOR");
      }
      // The turn stays in the list so redo() can reapply it.
      undoIndex--;
    }
    // desactiva se nao tem mais voltar atras 
    if (undoIndex < 0)
      undoBt.setEnabled(false);
    paintBoard();
  }

  // calculando a distancia das pecas e a fronteira
  void measureDist()
  {
    // between becomes 1 after a WHITE and 0 after a BLACK. So currentDist[row] counts the empty
    // cells after a WHITE and before the next BLACK. The row W _ _ B _ _ _ _ gives 2.
    int between = 0;
    int nCells = gSetup.getNCells();
    currentDist = new int[nCells];
    for (int row = 0; row < nCells; row++)
    {
      for (int col = 0; col < nCells; col++)
      {
        if (intBoard[row][col] == WHITE)
          between = 1;
        else if (intBoard[row][col] == BLACK)
          between = 0;
        else if (between != 0)
        {
          currentDist[row]++;
        }
      }
    }
  }

  // devolve a cor do adversario
  int giveOtherColor()
  {
    if (gSetup.getMyColor() == WHITE)
      return BLACK;
    else
      return WHITE;
  }

  // voltar a fazer
  void redo()
  {
    // pega a ultima jogada que ele tinha voltado atras
    undoIndex++;
    // undoIndex advances first, so it names the turn being reapplied. With HUMAN first, odd
    // indices are computer moves, the same parity as in undo().
    Turn lastTurn = (Turn) turns.elementAt(undoIndex);
    intBoard[lastTurn.getX1()][lastTurn.getY1()] = EMPTY;
    undoBt.setEnabled(true);
    // se ele chegou a ultima jogada!
    if (undoIndex == turns.size() - 1)
      redoBt.setEnabled(false);
    // jogada do computador, a seguir e' a vez do humano
    if ((gSetup.getPlayer() == HUMAN && undoIndex % 2 == 1) || (gSetup.getPlayer() == COMPUTER && undoIndex % 2 == 0))
    {
      intBoard[lastTurn.getX2()][lastTurn.getY2()] = giveOtherColor();
      paintBoard();
      myTurn = true;
      playing.setText("HUMANO");
      measureDist();
      // se ganhou
      if (victory(COMPUTER))
        playing.setText("COMPUTADOR GANHOU");
    }
    // jogada do humano, a seguir e' a vez do computador
    else
    {
      intBoard[lastTurn.getX2()][lastTurn.getY2()] = gSetup.getMyColor();
      paintBoard();
      myTurn = false;
      playing.setText("COMPUTADOR");
      // se ganhou
      if (victory(HUMAN))
        playing.setText("HUMANO GANHOU");
    }
  }

  // carrega jogo file setup+jogadas
  void loadGame(GameSetup setup, Vector turns)
  {
    // game com o setup original; o computador so joga depois de repostas as jogadas
    newGame(setup.getNCells(), HUMAN, setup.getMyColor());
    gSetup = setup;
    // guarda a cor do adversario
    int color2 = giveOtherColor();
    // altera a cor das pecas segundo as jogadas de cada player
    for (int k = 0; k < turns.size(); k++)
    {
      // pega o objecto da lista de jogadas
      Turn tmp = (Turn) turns.elementAt(k);
      // guarda as coordenadas nas variaveis do tabuleiro
      xOrigem = tmp.getX1();
      // Replays through the fields that confirm() reads, so each call appends to the turns field
      // and advances undoIndex. The parameter named turns shadows that field.
      xDest = tmp.getX2();
      yOrigem = tmp.getY1();
      yDest = tmp.getY2();
      // na matriz
      intBoard[xOrigem][yOrigem] = EMPTY;
      // dependendo do turno  e do 1 a jogar ou nao, pinta a peca 
      if ((setup.getPlayer() == HUMAN && k % 2 == 0) || (setup.getPlayer() == COMPUTER && k % 2 == 1))
        intBoard[xDest][yDest] = setup.getMyColor();
      // do 2 player
      else
        intBoard[xDest][yDest] = color2;
      // executa a jogada
      confirm();
    }
    // actualiza tabuleiro
    paintBoard();
    // se a proxima jogada e' do computador, joga
    if (myTurn && (setup.getPlayer() == HUMAN) != (turns.size() % 2 == 0))
    {
      myTurn = false;
      playAI();
    }
  }

}
