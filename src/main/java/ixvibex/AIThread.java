/*
 * Makes the computer's move on a Board in the background. After a one-second pause it asks
 * IxvibexCore for new gaps and records a Turn for the changed row. It then moves the computer's
 * pieces in intBoard, stores the new gaps and hands the turn back to the human.
 */
package ixvibex;

import game.IxvibexCore;

class AIThread extends Thread {
    Board b;

    AIThread(Board b) {
        this.b = b;
        
    }

    public void run() {
        try {
            sleep(1000);
        } catch (InterruptedException e) {}
        int myColor=b.gSetup.getMyColor();
        // the computer plays the other colour
        int aiColor=b.giveOtherColor();
    
		// linhaAlterada ends as the last row whose gap changed, or 0 if none did.
		int[] newDist=IxvibexCore.playIxvibex(b.previousDist,b.currentDist,b.backDist,b.gSetup.getNCells());
		int linhaAlterada=0;
		for(int i=0;i<b.gSetup.getNCells();i++) {
			if(newDist[i]!=b.currentDist[i])
				linhaAlterada=i;
		}
		 // WHITE shifts its piece right by the gap reduction, BLACK shifts it left.
		 if(aiColor==Board.WHITE) {
		    for(int i=0;i<b.gSetup.getNCells();i++) {
			   if(b.intBoard[linhaAlterada][i]==aiColor) {
				   // The piece moves by the gap reduction; a gap going from 3 to 1 moves a WHITE
				   // piece at column 1 to column 3.
				   b.turns.add(new Turn(linhaAlterada,i,linhaAlterada,i+(b.currentDist[linhaAlterada]-newDist[linhaAlterada])));
				   System.out.println("xOrigem= "+linhaAlterada+", yOrigem= "+i+", xDestino= "+linhaAlterada+", yDestino= "+(i+(b.currentDist[linhaAlterada]-newDist[linhaAlterada])));
			   }
		    }
		 }
		 else {
			 for(int i=0;i<b.gSetup.getNCells();i++) {
				   if(b.intBoard[linhaAlterada][i]==aiColor) {
					   b.turns.add(new Turn(linhaAlterada,i,linhaAlterada,i-(b.currentDist[linhaAlterada]-newDist[linhaAlterada])));
					   System.out.println("xOrigem= "+linhaAlterada+", yOrigem= "+i+", xDestino= "+linhaAlterada+", yDestino= "+(i-(b.currentDist[linhaAlterada]-newDist[linhaAlterada])));
				   }
			    }
		 }
		 
		
			 // move the computer's piece facing each of the player's pieces to its new distance
			 for(int i=0;i<b.gSetup.getNCells();i++) {
				    for(int j=0;j<b.gSetup.getNCells();j++) {
					    // The computer's piece sits gap+1 cells from the player's piece. With the
					    // player WHITE at column 0 and a gap of 3, the BLACK piece at 4 moves to
					    // newDist+1.
					    if(b.intBoard[i][j]==myColor) { 
					    	if(myColor==Board.WHITE) {
					    		b.intBoard[i][j+b.currentDist[i]+1]=Board.EMPTY;
					    		b.intBoard[i][j+newDist[i]+1]=Board.BLACK;
					    	}
					    	else {
					    		b.intBoard[i][j-b.currentDist[i]-1]=Board.EMPTY;
					    		b.intBoard[i][j-newDist[i]-1]=Board.WHITE;
					    	}
					    }
				    }
			    }
			 // Cloning keeps currentDist separate from the returned array, which is the previous
			 // array itself on an undo.
			 b.currentDist=newDist.clone();
		 
		 
        b.paintBoard();
        b.confirmed = true;
        b.myTurn = true;
        b.undoIndex++;
        b.playing.setText("HUMANO");
        b.undoBt.setEnabled(true);
        if (b.victory(Board.COMPUTER)) {
            b.myTurn = false;
            b.playing.setText("COMPUTADOR GANHOU");
        }
        
    }
}
