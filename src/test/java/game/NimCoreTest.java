/*
 * Checks that playNim, given piles whose xor is not zero, lowers exactly one pile and leaves the
 * piles xoring to zero.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NimCoreTest {

	@Test
	void playNimLeavesZeroXorFromAWinningPosition() {
		// These xor to 8 (2^4=6, ^8=14, ^5=11, ^3=8), and only the pile of 8 holds that bit, so
		// the one winning move empties it.
		int[] piles={2,4,8,5,0,3};
		int[] played=NimCore.playNim(piles,piles.length);
		int xor=0, changed=0;
		for(int i=0;i<piles.length;i++) {
			xor^=played[i];
			if(played[i]!=piles[i]) {
				changed++;
				assertTrue(played[i]<piles[i]);
			}
		}
		assertEquals(0,xor);
		assertEquals(1,changed);
	}
}
