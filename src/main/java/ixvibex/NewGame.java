package ixvibex;

import java.awt.Color;
import java.awt.Font;
import java.util.Dictionary;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.SwingConstants;

// dialogo para novo jogo
class NewGame extends JDialog
{
  Ixvibex parent;
  // componentes interface grafica
  JPanel backGround;
  JLabel gameName = new JLabel("Ixvibex");
  JLabel gameVersion = new JLabel("v1.0 beta");
  // cor pecas: branco ou preto
  ButtonGroup colorGroup = new ButtonGroup();
  JRadioButton white = new JRadioButton("Brancas", true);
  JRadioButton black = new JRadioButton("Pretas");
  // quem começa primeiro: humano ou computador
  JCheckBox first = new JCheckBox("Jogar Primeiro?", true);
  // indica o tamanho do tabuleiro tamanho default =8
  JSlider nCells;
  //labels para os butoes de opcao
  JLabel[] lbls = new JLabel[3];
  // acoes dos botoes
  NewGameAction acOk;
  NewGameAction acCancel;
  JButton okBt;
  JButton cancelBt;
  ImageIcon okIc;
  ImageIcon cancelIc;

  // constructor
  public NewGame(JApplet parent)
  {
    // The cast requires the applet passed in to be a Ixvibex, whose board startGame() uses.
    this.parent = (Ixvibex) parent;
    // nao redimensionavel
    setResizable(false);
    setSize(300, 350);
    // titulo
    setTitle("Novo Jogo");
    // prepara dispose on close
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    // set contentPane and layout
    backGround = (JPanel) this.getContentPane();
    // Null layout: every component below is placed with absolute bounds inside the 300 x 350
    // dialog.
    backGround.setLayout(null);
    // butoes
    okIc = new ImageIcon(Ixvibex.class.getResource("images/confirm.png"));
    cancelIc = new ImageIcon(Ixvibex.class.getResource("images/cancel.png"));
    acOk = new NewGameAction("Ok", okIc, this);
    acCancel = new NewGameAction("Cancelar", cancelIc, this);
    // definir os atributos
    gameName.setFont(new Font("Serif", Font.BOLD, 18));
    gameName.setForeground(new Color(55, 30, 55));
    gameName.setBounds(0, 20, 145, 30);
    gameVersion.setBounds(155, 22, 150, 30);
    // alinhamento horizontal
    gameName.setHorizontalAlignment(SwingConstants.RIGHT);
    gameVersion.setHorizontalAlignment(SwingConstants.LEFT);
    //butoes de opcao
    colorGroup.add(white);
    colorGroup.add(black);
    white.setBounds(40, 90, 80, 20);
    black.setBounds(40, 110, 80, 20);
    // Board sizes run from 6 to 16, default 8. Ticks one apart with snapping make every size in
    // range selectable and labeled.
    nCells = new JSlider(SwingConstants.HORIZONTAL, 6, 16, 8);
    nCells.setBounds(40, 170, 220, 50);
    nCells.setPaintTicks(true);
    nCells.setSnapToTicks(true);
    nCells.setMajorTickSpacing(1);
    nCells.setPaintLabels(true);
    // legendas jslider
    Dictionary dic = nCells.getLabelTable();
    nCells.setLabelTable(dic);
    first.setBounds(150, 90, 130, 20);
    // labels para os butoes de opcao
    lbls[0] = new JLabel("Escolha a seu cor:");
    lbls[1] = new JLabel("Escolha quem começa:");
    lbls[2] = new JLabel("Escolha a dimensão do tabuleiro:");
    lbls[0].setBounds(30, 60, 120, 20);
    lbls[1].setBounds(150, 60, 150, 20);
    lbls[2].setBounds(30, 140, 200, 20);
    // botoes de confirmacao
    okBt = new JButton(acOk);
    okBt.setBounds(10, 250, 130, 30);
    // The default button, so Enter starts the game.
    getRootPane().setDefaultButton(okBt);
    cancelBt = new JButton(acCancel);
    cancelBt.setBounds(150, 250, 130, 30);
    // adiciona ao contentPane
    backGround.add(gameName);
    backGround.add(gameVersion);
    backGround.add(white);
    backGround.add(nCells);
    backGround.add(black);
    backGround.add(first);
    backGround.add(lbls[0]);
    backGround.add(lbls[1]);
    backGround.add(lbls[2]);
    backGround.add(okBt);
    backGround.add(cancelBt);
  }

  // inicar jogo
  void startGame()
  {
    // quem joga primeiro
    int player = parent.board.HUMAN;
    // Leaving the first box unticked lets the computer start.
    if (!first.isSelected())
      player = parent.board.COMPUTER;
    // cor do humano
    int myColor = parent.board.BLACK;
    if (white.isSelected())
      myColor = parent.board.WHITE;
    // newGame() starts the computer's move itself when the computer plays first. The dialog is
    // disposed only after that call returns.
    parent.board.newGame(nCells.getValue(), player, myColor);
    exit();
  }

  // exit
  void exit()
  {
    this.dispose();
  }

}
