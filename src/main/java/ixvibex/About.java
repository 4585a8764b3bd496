/*
 * Shows a fixed-size, non-modal About dialog with the game title, a version label, credit labels
 * and a Close button, all placed by absolute coordinates.
 */
package ixvibex;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public class About extends JDialog {

    ImageIcon closeIc = new ImageIcon();

    JPanel backPanel;
    JLabel game = new JLabel();
    JLabel version = new JLabel("v1.0 beta");
    JLabel text = new JLabel("Made for Sample Institute by:");
    JLabel name1 = new JLabel("Alex Doe");
    JLabel name2 = new JLabel("Sam Roe");
    JLabel text2 = new JLabel("Coordinated by:");
    JLabel name3 = new JLabel("Chris Poe");

    AboutAction closeAction;
    JButton closeBt;

    /**
     * The game parameter shadows the field, so the label is reached through this.game.
     */
    public About(Frame parent, String game) {
        super(parent);
        setSize(300, 255);
        setResizable(false);
        setTitle("About");

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        // The icon is resolved relative to the Ixvibex class.
        closeIc = new ImageIcon(Ixvibex.class.getResource("images/cancel.png"));
        // The button disposes the dialog, the same as the window's close operation.
        closeAction = new AboutAction("Close", closeIc, this);
        closeBt = new JButton(closeAction);

        backPanel = (JPanel) getContentPane();

        // With no layout manager, every component needs setBounds, or it keeps zero size and does
        // not show.
        backPanel.setLayout(null);

        this.game.setText(game);
        this.game.setFont(new Font("Serif", Font.BOLD, 18));
        this.game.setForeground(new Color(0, 0, 145));
        this.game.setHorizontalAlignment(SwingConstants.RIGHT);
        // The title is right-aligned to end at x=145, and the version label starts at 155, so the
        // two read as one line.
        this.game.setBounds(0, 20, 145, 30);

        version.setBounds(155, 22, 145, 30);

        text.setFont(new Font("Dialog", Font.BOLD, 11));
        text.setBounds(20, 80, 130, 30);

        name1.setBounds(40, 110, 80, 20);
        name2.setBounds(40, 130, 80, 20);

        closeBt.setBounds(180, 175, 100, 35);

        text2.setFont(new Font("Dialog", Font.BOLD, 11));
        text2.setBounds(20, 160, 130, 30);

        name3.setBounds(40, 190, 120, 20);

        backPanel.add(this.game);
        backPanel.add(version);
        backPanel.add(name1);
        backPanel.add(name2);
        backPanel.add(text);
        backPanel.add(text2);
        backPanel.add(name3);
        backPanel.add(closeBt);
    }
}
