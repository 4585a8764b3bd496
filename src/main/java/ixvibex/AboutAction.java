/*
 * Close action for an About dialog: the text s serves as label and tooltip, and firing it disposes
 * the dialog.
 */
package ixvibex;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AboutAction extends AbstractAction {
    About parent;

    AboutAction(String s, Icon i, About parent) {
        super(s, i);
        putValue(SHORT_DESCRIPTION, s);
        this.parent = parent;
    }

    public void actionPerformed(ActionEvent e) {
        parent.dispose();
    }
}
