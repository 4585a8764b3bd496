/*
 * Action for the NewGame dialog's buttons that chooses its behaviour from its own text: "Ok" calls
 * startGame, "Cancelar" calls exit, and any other text does nothing.
 */
package ixvibex;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class NewGameAction
extends AbstractAction
{
	NewGame parent;

	NewGameAction(String text, Icon icon, NewGame parent)
	{
		super(text,icon);
		this.putValue(SHORT_DESCRIPTION, text);
		this.parent=parent;
	}

	public void actionPerformed(ActionEvent e) {

		if(this.getValue(SHORT_DESCRIPTION).equals("Ok")) {

			parent.startGame();
		}
		else {

			if(this.getValue(SHORT_DESCRIPTION).equals("Cancelar")) {

				parent.exit();
			}
		}

	}
}
