/*
 * Swing applet for a board game: init lays out a fixed-position Board and a side panel of labels
 * and buttons, and createBars builds the MyAction objects that the menus, toolbar and buttons
 * share, each given this applet. The public methods either open dialogs (new game, help, about) or
 * pass moves to the Board. Saving writes the board's gSetup and then its turns by Java
 * serialization, and loading reads them back in that order for Board.loadGame. main runs the
 * applet inside a JFrame as a desktop program.
 */
package ixvibex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

public class Ixvibex
extends JApplet
{

	JPanel contentPane;
	JPanel backBoard=new JPanel(null);
	JPanel infoPanel=new JPanel(null);
	Board board;
	JLabel info=new JLabel("Jogador:");
	JLabel playing=new JLabel();
  JMenuBar menuBar	= new JMenuBar();
  JMenu	menuBarFile= new JMenu("Ficheiro");
	JMenu	menuBarHelp= new JMenu("Ajuda");
	JMenuItem menuBarFileNewGame;
	JMenuItem menuBarFileSaveGame;
	JMenuItem menuBarFileLoadGame;
	JMenuItem menuBarFileExit;
	JMenuItem menuBarHelpHelp;
	JMenuItem menuBarHelpAbout;
  JToolBar toolBar=new JToolBar();
	JButton confirmBt;
	JButton undoBt;
	JButton redoBt;
	MyAction newGame;
	MyAction saveGame;
	MyAction loadGame;
	MyAction exit;
	MyAction help;
	MyAction about;
	MyAction confirm;
	MyAction undo;
	MyAction redo;
	ImageIcon newGameIc;
	ImageIcon saveGameIc;
	ImageIcon loadGameIc;
	ImageIcon exitIc;
	ImageIcon helpIc;
	ImageIcon aboutIc;
	ImageIcon confirmIc;
	ImageIcon undoIc;
	ImageIcon redoIc;
	JLabel statusBar=new JLabel();

	//Initialize
  public void init() {

		// The content pane has to be set before createBars, which adds the toolbar to it at the
		// NORTH position.
		contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout (new BorderLayout());
		createBars();
		// The confirm, undo and redo actions are only created in createBars, so these buttons must
		// be built after that call.
		confirmBt=new JButton(confirm);
		undoBt=new JButton(undo);
		redoBt=new JButton(redo);
		confirmBt.setBounds(10,130,180,30);
		undoBt.setBounds(10,200,180,30);
		redoBt.setBounds(10,240,180,30);
		// All three buttons start disabled, while the label still asks the player to start a new
		// game.
		confirmBt.setEnabled(false);
		undoBt.setEnabled(false);
		redoBt.setEnabled(false);
		info.setFont(new Font("Serif", Font.BOLD, 18));
		info.setForeground(new Color(55,28,55));
		info.setBounds(10,40,180,30);
		playing.setFont(new Font("Serif", Font.PLAIN, 16));
		playing.setText("Começar um novo jogo");
		playing.setBounds(0,70,200,30);
		playing.setHorizontalAlignment(SwingConstants.CENTER);
		// The status label sits at the bottom right of the 200-by-400 info panel.
		statusBar.setBounds(145,380,50,20);
		statusBar.setHorizontalAlignment(SwingConstants.RIGHT);
		infoPanel.add(confirmBt);
		infoPanel.add(undoBt);
		infoPanel.add(redoBt);
		infoPanel.add(info);
		infoPanel.add(playing);
		infoPanel.add(statusBar);
		board=new Board(this);
		board.setBorder(BorderFactory.createEtchedBorder());
		// backBoard and infoPanel use null layouts, so every child needs explicit bounds: the
		// board covers x 0 to 400 and the info panel x 400 to 600, both 400 high, matching the
		// width that main sets.
		board.setBounds(0,0,400,400);
		infoPanel.setBorder(BorderFactory.createEtchedBorder());
		infoPanel.setBounds(400,0,200,400);
		backBoard.setSize(600,800);
		board.setBackground(Color.black);
		backBoard.add(board);
		backBoard.add(infoPanel);
		contentPane.add(backBoard,BorderLayout.CENTER);

	}

	//Build the menubar and the toolbar
	void createBars() {

		// getResource resolves these paths relative to the ixvibex package, so the images must be
		// in ixvibex/images on the classpath.
		newGameIc=new ImageIcon(Ixvibex.class.getResource("images/newGame.png"));
		saveGameIc=new ImageIcon(Ixvibex.class.getResource("images/saveGame.png"));
		loadGameIc=new ImageIcon(Ixvibex.class.getResource("images/loadGame.png"));
		exitIc=new ImageIcon(Ixvibex.class.getResource("images/exit.png"));
		helpIc=new ImageIcon(Ixvibex.class.getResource("images/help.png"));
		aboutIc=new ImageIcon(Ixvibex.class.getResource("images/about.png"));
		confirmIc=new ImageIcon(Ixvibex.class.getResource("images/confirm.png"));
		undoIc=new ImageIcon(Ixvibex.class.getResource("images/undo.png"));
		redoIc=new ImageIcon(Ixvibex.class.getResource("images/redo.png"));
		// A menu item and a toolbar button built from the same action share its text, icon and
		// enabled state.
		newGame=new MyAction("Novo Jogo",newGameIc,this);
		saveGame=new MyAction("Save Game",saveGameIc,this);
		loadGame=new MyAction("Load Game",loadGameIc,this);
		exit=new MyAction("Exit",exitIc,this);
		help=new MyAction("Ajuda",helpIc,this);
		about=new MyAction("About",aboutIc,this);
		confirm=new MyAction("Confirmar",confirmIc,this);
		undo=new MyAction("Voltar Atrás",undoIc,this);
		redo=new MyAction("Voltar a Fazer",redoIc,this);
		menuBarFileNewGame= new JMenuItem (newGame);
		menuBarFileSaveGame= new JMenuItem (saveGame);
		menuBarFileLoadGame= new JMenuItem (loadGame);
		menuBarFileExit= new JMenuItem (exit);
		menuBarHelpHelp= new JMenuItem (help);
		menuBarHelpAbout= new JMenuItem (about);
		menuBar.add(menuBarFile);
		menuBar.add(menuBarHelp);
		menuBarFile.add(menuBarFileNewGame);
		menuBarFile.add(menuBarFileSaveGame);
		menuBarFile.add(menuBarFileLoadGame);
		menuBarFile.addSeparator();
		menuBarFile.add(menuBarFileExit);
		menuBarHelp.add(menuBarHelpHelp);
		menuBarHelp.add(menuBarHelpAbout);
		this.setJMenuBar(menuBar);
		// Confirm, undo and redo are not on the toolbar; they only appear as buttons in the info
		// panel.
		toolBar.setFloatable(false);
		toolBar.add(newGame);
		toolBar.add(saveGame);
		toolBar.add(loadGame);
		toolBar.add(exit);
		toolBar.addSeparator();
		toolBar.add(help);
		toolBar.add(about);
		contentPane.add(toolBar,BorderLayout.NORTH);

	}

	//Start new game
	public void newGame() {

		NewGame newGame=new NewGame(Ixvibex.this);
		Dimension dialogSize=newGame.getSize();
		Dimension frameSize=this.getSize();
		Point loc=this.getLocation();
		// Centres the dialog over the applet: for a 600x400 applet at (100,50) and a 300x200
		// dialog this gives (150+100, 100+50) = (250,150).
		newGame.setLocation((frameSize.width-dialogSize.width)/2+loc.x,(frameSize.height-dialogSize.height)/2+loc.y);
		// Being modal, show blocks until the dialog is closed.
		newGame.setModal(true);
		newGame.show();
	}

	//Save game
	public void saveGame() {

		// With no recorded turns there is nothing to save, and the method returns without a
		// message.
		if(board.turns.size()<1)
			return;

		JFileChooser chooser=new JFileChooser(".");
		chooser.setAcceptAllFileFilterUsed(false);
		MyFileFilter filter=new MyFileFilter("ixvibex","Ixvibex Saved Games (*.ixvibex)");
		chooser.setDialogTitle("Save a Ixvibex Game");
		chooser.setFileFilter(filter);

		if(chooser.showSaveDialog(this)==JFileChooser.APPROVE_OPTION) {

			File file=chooser.getSelectedFile();

			// If the file name is rejected by the filter, the extension is added, so "game" is
			// saved as "game.ixvibex".
			if(!filter.accept(file))
				file=new File(file+".ixvibex");
			// try-with-resources closes both streams, even when a write fails.
			try(FileOutputStream fos=new FileOutputStream(file);
				ObjectOutputStream oos=new	ObjectOutputStream(fos)) {

				// gSetup is written before turns because loadGame reads the objects in that order,
				// so both methods must change together.
				oos.writeObject(board.gSetup);
				oos.writeObject(board.turns);
				oos.flush();
			}
			catch(IOException e) {
				JOptionPane.showMessageDialog(this,"Não foi possível guardar o jogo:\n"+e.getMessage(),"Ixvibex",JOptionPane.ERROR_MESSAGE);
			}
		}

	}

	//Load game
	public void loadGame() {

		JFileChooser chooser=new JFileChooser(".");
		chooser.setAcceptAllFileFilterUsed(false);
		MyFileFilter filter=new MyFileFilter("ixvibex","Ixvibex Saved Games (*.ixvibex)");
		chooser.setDialogTitle("Load a Ixvibex Game");
		chooser.setFileFilter(filter);

		if(chooser.showOpenDialog(this)==JFileChooser.APPROVE_OPTION) {

			File file=chooser.getSelectedFile();

			if(!filter.accept(file))
				file=new File(file+".ixvibex");
			try(FileInputStream fos=new FileInputStream(file);
				ObjectInputStream ois=new ObjectInputStream(fos)) {

				// Both objects are read before Board.loadGame runs, so a read that fails leaves
				// the current game unchanged.
				board.loadGame((GameSetup)ois.readObject(),(Vector)ois.readObject());
			}
			catch(ClassNotFoundException | IOException e) {
				JOptionPane.showMessageDialog(this,"Não foi possível carregar o jogo:\n"+e.getMessage(),"Ixvibex",JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	public void exit() {

		// This ends the whole JVM, not just this window.
		System.exit(0);
	}

	//Load the Help topic
	public void help() {

		// The help window is given the applet's own size, so both centring offsets are zero and it
		// opens at the applet's location.
		Help help=new Help();
		help.setSize(this.getSize());
		Dimension dialogSize=help.getSize();
		Dimension frameSize=this.getSize();
		Point loc=this.getLocation();
		help.setLocation((frameSize.width-dialogSize.width)/2+loc.x,(frameSize.height-dialogSize.height)/2+loc.y);
		help.show();

	}

	public void about() {

		// getFrameForComponent finds the frame holding the applet, to serve as the About dialog's
		// owner.
		About about=new About(JOptionPane.getFrameForComponent(this),"Ixvibex");
		Dimension dialogSize=about.getSize();
		Dimension frameSize=this.getSize();
		Point loc=this.getLocation();
		about.setLocation((frameSize.width-dialogSize.width)/2+loc.x,(frameSize.height-dialogSize.height)/2+loc.y);
		about.show();
	}

	//Confirm move
	public void confirm() {

		// confirm, undo and redo only delegate, since the Board keeps the move history.
		board.confirm();
	}

	//Undo move
	public void undo() {

		board.undo();
	}

	//Redo move
	public void redo() {

		board.redo();
	}

	//Start as a program: the frame plays the applet's host
	public static void main(String[] args) {

		JFrame frame=new JFrame("Ixvibex");
		Ixvibex applet=new Ixvibex();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(applet);
		// No browser is hosting the applet here, so init has to be called by hand.
		applet.init();
		// The height is 400 plus the menu bar and toolbar; for example, a 20-pixel menu bar and a
		// 30-pixel toolbar give 450.
		applet.setPreferredSize(new Dimension(600,400+applet.menuBar.getPreferredSize().height+applet.toolBar.getPreferredSize().height));
		frame.pack();
		frame.setVisible(true);
	}

}
