/*
 * Drives the game through its own handlers, without a visible window except in the first test.
 * Pieces are moved by mouse events aimed at cell centres, turns are handed over with confirm, and
 * the computer's reply is awaited by joining its AIThread. Results are read from intBoard, the
 * turn list, the buttons and the playing label. Save, load and error dialogs are answered from the
 * test thread by finding the shown dialog and acting on it on the event thread.
 */
package ixvibex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Runs under a display (xvfb-run): the applet is built and joined by its own init().
class IxvibexTest {

	static final int W = Board.WHITE, B = Board.BLACK;

	/**
	 * JUnit makes a new instance for each test, so every test gets its own freshly initialised
	 * applet and board.
	 */
	Ixvibex app = start();
	Board board = app.board;

	/**
	 * Builds an applet without a window; used both for the test's own app and for a second one
	 * that loads a saved game.
	 */
	static Ixvibex start() {
		Ixvibex app = new Ixvibex();
		app.init();
		return app;
	}

	// drags the piece at (x, from) to (x', to) through the board's own mouse handlers
	void drag(int x, int from, int xTo, int to) {
		// Only a drag at the start cell and a release at the target cell are sent, with no press
		// between them.
		board.mouseDragged(event(MouseEvent.MOUSE_DRAGGED, x, from));
		board.mouseReleased(event(MouseEvent.MOUSE_RELEASED, xTo, to));
	}

	MouseEvent event(int id, int x, int y) {
		// Aims at the centre of cell (x, y): with a gap of 10 and cells 50 wide, column 2 gives 10
		// + 100 + 25 = 135; the click count is 1 and it is no popup trigger.
		return new MouseEvent(board, id, 0, 0, board.gap + x * board.cellWidth + board.cellWidth / 2,
				board.gap + y * board.cellHeight + board.cellHeight / 2, 1, false);
	}

	// waits for the computer's move to end
	static void awaitComputer() throws InterruptedException {
		// Joins each AIThread alive at the time of the scan, for at most 5 seconds each; with none
		// running it returns at once.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof AIThread)
				t.join(5000);
	}

	// a board where line x holds WHITE at whites[x] and BLACK at blacks[x]
	void position(int[] whites, int[] blacks) {
		for (int x = 0; x < whites.length; x++) {
			// A fresh row wipes any piece left in the line; its length is the number of lines, so
			// the board is kept square, and a black placed on the white's square overwrites it.
			board.intBoard[x] = new int[whites.length];
			board.intBoard[x][whites[x]] = W;
			board.intBoard[x][blacks[x]] = B;
		}
		board.paintBoard();
	}

	/**
	 * Gives the index of the single piece of that colour in the line, or -1 if there is none, and
	 * fails the test if there are two.
	 */
	static int at(int[] line, int colour) {
		int found = -1;
		for (int y = 0; y < line.length; y++)
			if (line[y] == colour) {
				assertEquals(-1, found, "two pieces of one colour in a line");
				found = y;
			}
		return found;
	}

	int[][] copy() {
		// Each row is cloned, so later moves on the board leave the snapshot unchanged; cloning
		// only the outer array would share the rows.
		int[][] c = new int[board.intBoard.length][];
		for (int x = 0; x < c.length; x++)
			c[x] = board.intBoard[x].clone();
		return c;
	}

	@Test
	void windowStartsWithAnEmptyEightByEightBoard() {
		Ixvibex.main(new String[0]);
		Frame frame = null;
		// The frame opened by main is found among all frames by its title.
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && "Ixvibex".equals(f.getTitle()))
				frame = f;
		assertNotNull(frame);
		Ixvibex shown = (Ixvibex) ((javax.swing.JFrame) frame).getContentPane().getComponent(0);
		// The applet must have room for a 400-pixel board plus the toolbar and the menu bar.
		assertTrue(shown.getHeight() >= 400 + shown.toolBar.getHeight() + shown.menuBar.getHeight());
		Component[] cells = shown.board.getComponents();
		// 64 cells is 8 by 8, and no cell shows a piece before a game starts.
		assertEquals(64, cells.length);
		for (Component c : cells)
			assertNull(((Cell) c).getImage());
		frame.dispose();
	}

	@Test
	void newGamePutsOneWhiteAndOneBlackInEveryLine() {
		// On a board of 7, white starts at 0 and black at 6 in every line, and 7 × 7 = 49 cells
		// are built.
		board.newGame(7, Board.HUMAN, B);
		for (int[] line : board.intBoard) {
			assertEquals(0, at(line, W));
			assertEquals(6, at(line, B));
		}
		assertEquals(49, board.getComponentCount());
	}

	@Test
	void legalDropIsTakenAndIllegalOnesRefused() {
		board.newGame(8, Board.HUMAN, W);
		drag(2, 0, 2, 7); // onto the black piece
		drag(2, 0, 3, 3); // into another line
		assertEquals(0, at(board.intBoard[2], W));
		assertEquals(0, at(board.intBoard[3], W));
		assertFalse(app.confirmBt.isEnabled());
		// Row 6 lies just before the black at 7 in the same line, so this drop is taken and can be
		// confirmed.
		drag(2, 0, 2, 6);
		assertEquals(6, at(board.intBoard[2], W));
		assertTrue(app.confirmBt.isEnabled());
		drag(3, 0, 3, 2); // one tentative move at a time
		assertEquals(0, at(board.intBoard[3], W));
		app.undo();
		assertEquals(0, at(board.intBoard[2], W));
		board.newGame(6, Board.HUMAN, B); // BLACK moves toward the lower indices
		drag(1, 5, 1, 6); // below the board
		assertEquals(5, at(board.intBoard[1], B));
		assertFalse(board.glass.isVisible());
		// From 5 to 0 the black would have to pass the white at 0, so it stays put; 5 to 2 stays
		// in front of it and is taken.
		drag(1, 5, 1, 0);
		assertEquals(5, at(board.intBoard[1], B));
		drag(1, 5, 1, 2);
		assertEquals(2, at(board.intBoard[1], B));
	}

	@Test
	void confirmHandsPlayToTheComputerWhichMovesOnePiece() throws Exception {
		board.newGame(8, Board.HUMAN, W);
		drag(0, 0, 0, 3);
		// The computer's reply takes at least 900 ms, which is measured from the confirm.
		long start = System.currentTimeMillis();
		app.confirm();
		assertEquals("COMPUTADOR", app.playing.getText());
		awaitComputer();
		assertTrue(System.currentTimeMillis() - start >= 900);
		int moved = 0;
		// Blacks start at 7, so exactly one line with a black elsewhere means the computer moved
		// one piece; two turns are the human's and the computer's.
		for (int[] line : board.intBoard)
			if (at(line, B) != 7)
				moved++;
		assertEquals(1, moved);
		assertEquals(2, board.turns.size());
		assertTrue(board.myTurn);
		assertEquals("HUMANO", app.playing.getText());
	}

	@Test
	void undoAndRedoWalkTheTurns() throws Exception {
		board.newGame(8, Board.HUMAN, W);
		int[][] before = copy();
		drag(5, 0, 5, 4);
		app.confirm();
		awaitComputer();
		int[][] after = copy();
		// Two undos remove the computer's move and then the human's, leaving the starting board
		// with nothing left to undo.
		app.undo();
		app.undo();
		assertArrayEquals(before, board.intBoard);
		assertFalse(app.undoBt.isEnabled());
		// The first redo brings back the human's move and hands play to the computer; the second
		// brings back the computer's move.
		app.redo();
		assertEquals("COMPUTADOR", app.playing.getText());
		app.redo();
		assertArrayEquals(after, board.intBoard);
		assertFalse(app.redoBt.isEnabled());
		assertTrue(board.myTurn);
	}

	@Test
	void saveThenLoadGivesBackAGameTheComputerStarted(@TempDir Path dir) throws Exception {
		app.saveGame(); // before any move: nothing to save, no dialog
		// Here the human plays black, so the computer plays white and moves first.
		board.newGame(6, Board.COMPUTER, B);
		awaitComputer();
		int w = 0;
		// Finds the line where the computer moved its white away from 0, then answers by moving
		// that line's black one step.
		while (at(board.intBoard[w], W) != 0)
			w++;
		drag(w, 5, w, 4);
		app.confirm();
		awaitComputer();
		int[][] saved = copy();
		// The folder "falta" does not exist, so the save is refused with an error dialog, which
		// must be closed before the save returns.
		CountDownLatch refused = choose(app::saveGame, dir.resolve("falta").resolve("jogo").toFile());
		JOptionPane error = dialog(JOptionPane.class);
		assertEquals(JOptionPane.ERROR_MESSAGE, error.getMessageType());
		SwingUtilities.invokeLater(() -> SwingUtilities.getWindowAncestor(error).dispose());
		assertTrue(refused.await(5, TimeUnit.SECONDS));
		// Saving to "jogo" writes "jogo.ixvibex", so the extension is added.
		assertTrue(choose(app::saveGame, dir.resolve("jogo").toFile()).await(5, TimeUnit.SECONDS));
		assertTrue(dir.resolve("jogo.ixvibex").toFile().isFile());

		Ixvibex other = start();
		assertTrue(choose(other::loadGame, dir.resolve("jogo.ixvibex").toFile()).await(5, TimeUnit.SECONDS));
		assertArrayEquals(saved, other.board.intBoard);
		// Three turns: the computer's opening, the human's move and the computer's reply.
		assertEquals(3, other.board.turns.size());
		assertEquals(Board.COMPUTER, other.board.gSetup.getPlayer());
		assertEquals("HUMANO", other.playing.getText());
		assertTrue(other.board.myTurn);
		// One undo removes the computer's reply, which gives the turn back to the computer.
		other.undo();
		assertEquals("COMPUTADOR", other.playing.getText());
		other.redo();
		assertArrayEquals(saved, other.board.intBoard);
		// After the redo the computer must not play again, so the board still matches the saved
		// one.
		awaitComputer();
		assertArrayEquals(saved, other.board.intBoard);
	}

	// runs a save or load and answers its file chooser with the given file; the latch opens when it ends
	static CountDownLatch choose(Runnable action, File file) throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		// countDown runs only after the action returns, so the latch tells when the save or load,
		// chooser included, has ended.
		SwingUtilities.invokeLater(() -> {
			action.run();
			done.countDown();
		});
		JFileChooser found = dialog(JFileChooser.class);
		SwingUtilities.invokeLater(() -> {
			found.setSelectedFile(file);
			found.approveSelection();
		});
		return done;
	}

	// waits for a shown dialog that holds a component of the given type
	static <T> T dialog(Class<T> type) throws InterruptedException {
		// Polls every 50 ms for up to about 5 seconds and returns the first component of the
		// dialog's content pane, or null if none appears.
		for (int i = 0; i < 100; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog d && d.getContentPane().getComponentCount() > 0
						&& type.isInstance(d.getContentPane().getComponent(0)))
					return type.cast(d.getContentPane().getComponent(0));
		}
		return null;
	}

	@Test
	void helpPageOpensAndFollowsItsLink() throws Exception {
		Help help = new Help();
		HTMLDocument.Iterator link = null;
		// The page may load after the constructor returns, so this waits until the document holds
		// a link.
		for (int i = 0; i < 100 && (link == null || !link.isValid()); i++) {
			Thread.sleep(50);
			link = ((HTMLDocument) help.editorPane.getDocument()).getIterator(HTML.Tag.A);
		}
		String href = (String) link.getAttributes().getAttribute(HTML.Attribute.HREF);
		// The href is resolved against the current page, as the listener receives a full URL.
		URL target = new URL(help.editorPane.getPage(), href);
		help.editorPane.fireHyperlinkUpdate(
				new HyperlinkEvent(help.editorPane, HyperlinkEvent.EventType.ACTIVATED, target));
		assertEquals(target, help.editorPane.getPage());
		help.closeBt.doClick();
		assertFalse(help.isDisplayable());
	}

	@Test
	void computerRetreatsOnlyIntoItsOwnRoom() throws Exception {
		board.newGame(6, Board.HUMAN, W);
		// On a board of 6, each black at 4 sits right in front of a white at 3, so blacks can only
		// move back toward 5.
		position(new int[] { 3, 3, 3, 3, 3, 3 }, new int[] { 4, 4, 4, 4, 4, 4 });
		board.myTurn = false;
		board.playAI();
		// Each black has one free cell behind it, 5 − 4 = 1.
		assertArrayEquals(new int[] { 1, 1, 1, 1, 1, 1 }, board.backDist);
		awaitComputer();
		int back = 0;
		for (int[] line : board.intBoard) {
			assertEquals(3, at(line, W));
			// Summing how far each black went past 4 gives the total retreat; 1 means one piece
			// stepped back once while every white stayed at 3.
			back += at(line, B) - 4;
		}
		assertEquals(1, back);
		assertTrue(board.myTurn);
	}

	@Test
	void aSecondGameOfAnotherSizeStartsTheComputerAfresh() throws Exception {
		board.newGame(6, Board.COMPUTER, W);
		awaitComputer();
		// The second game, of another size, must start with just the computer's opening move and
		// then wait for the human.
		board.newGame(8, Board.COMPUTER, W);
		awaitComputer();
		assertEquals(1, board.turns.size());
		assertTrue(board.myTurn);
	}

	@Test
	void afterUndoAndRedoTheComputerCancelsARetreatAgainstTheBoard() throws Exception {
		board.newGame(6, Board.HUMAN, W);
		// The free cells between the pieces are black − white − 1: 5 − 0 − 1 = 4 in the first four
		// lines and 4 − 1 − 1 = 2 in the last two, matching currentDist.
		position(new int[] { 0, 0, 0, 0, 1, 1 }, new int[] { 5, 5, 5, 5, 4, 4 });
		board.currentDist = new int[] { 4, 4, 4, 4, 2, 2 };
		drag(0, 0, 0, 1);
		app.confirm();
		awaitComputer();
		app.undo();
		app.undo();
		app.redo();
		app.redo();
		drag(4, 1, 4, 0);
		app.confirm();
		awaitComputer();
		assertEquals(3, at(board.intBoard[4], B));
		for (int[] line : board.intBoard)
			assertTrue(at(line, B) > at(line, W));
		assertTrue(board.myTurn);
	}
}
