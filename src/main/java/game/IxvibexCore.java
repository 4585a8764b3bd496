/*
 * Picks the computer's move in a Nim variant whose piles may also grow. playIxvibex can reject a
 * player's growth, plays plain Nim through NimCore when the Nim-sum is nonzero, and otherwise
 * shrinks or grows one pile at random. isAWinner, canGoForward and recuou are the tests it uses,
 * and each reads only the first n entries.
 */
package game;

import java.util.Random;

public class IxvibexCore {
	/**
	 * Returns a new array, the previous array itself on an undo, or null when neither the current
	 * nor the back array has a positive entry. No input array is written.
	 */
	public static int[] playIxvibex(int[] linhoPrevioso, int[] linhoPresente,int[]backLinho,int n) {
		int[] linho=new int[n];
		boolean primeiroAjogar=false;
		if(linhoPrevioso==null) {
			primeiroAjogar=true;
			System.out.println("Sou o primeiro a Jogar");
		}
		// Growth is refused only from the second move on, and only if the previous position had
		// zero Nim-sum.
		if (!primeiroAjogar)
			if (!isAWinner(linhoPrevioso,n))
				if (recuou(linhoPrevioso,linhoPresente,n)) {
					System.out.println("O utilizador estava com jogada perdedora e recuou: vou anular a sua jogada");
					return linhoPrevioso;
				}
		if(canGoForward(linhoPresente, n)) {
			System.out.println("posso andar para a frente");
		}
		if(isAWinner(linhoPresente, n)) {
			System.out.println("a jogada e ganhadora");
		}
		
		if(isAWinner(linhoPresente, n)) {
			System.out.println("Estou em situacao ganhadora, vou jogar Nim normal");
			return NimCore.playNim(linhoPresente,n);
		}
		else {
			System.out.println("Estou em situacao perdedora");
			Random r = new Random();
			
			int randomColumn=-1;
			int randomFicha=-1;
			int hasFichas = -1;
			boolean achou=false;
			
			if(canGoForward(linhoPresente, n)) {
					System.out.println(" Vou avancar numa das colunas um numero aleatorio de casas");
					// Retries until it lands on a positive pile, which canGoForward guarantees
					// exists. nextInt(hasFichas) then gives 0..hasFichas-1, so a pile of 2 becomes
					// 0 or 1.
					while(!achou) {
						randomColumn=r.nextInt(n);
						hasFichas=linhoPresente[randomColumn];
						if(hasFichas>0) {
							achou=true;
						}
					}
					randomFicha=r.nextInt(hasFichas);
					for(int i=0;i<n;i++) {
						linho[i]=linhoPresente[i];
					}
					linho[randomColumn]=randomFicha;
			}
				else {
					if(canGoForward(backLinho,n)) {
	 					System.out.println(" Vou recuar numa das colunas um numero aleatorio de casas");
	 					achou=false;
						while(!achou) {
							randomColumn=r.nextInt(n);
							hasFichas=backLinho[randomColumn];
							if(hasFichas>0) {
								achou=true;
							}
						}
						randomFicha=r.nextInt(hasFichas);
						for(int i=0;i<n;i++) {
							linho[i]=linhoPresente[i];
						}
						// The growth is hasFichas - randomFicha, which lies between 1 and the back
						// entry; a back entry of 3 adds 1, 2 or 3.
						linho[randomColumn]=linho[randomColumn]+(hasFichas-randomFicha);
				}
				else  {
					System.out.println("Nao pude avancar, nem recuar:  estou encurralado e perdi o jogo!!!");

					return null;
				}
			}
		}
		return linho;
	}
	public static boolean canGoForward(int[] linho, int n) {
		
		boolean temFichas=false;
		for(int i=0;i<n;i++) {
			if(linho[i]>0) {
				temFichas=true;
				break;
			}
		}
		return temFichas;
	}
	public static boolean recuou(int[] linhoPrevioso, int[] linhoPresente, int n) {
		for(int i=0;i<n;i++)
			if(linhoPrevioso[i]<linhoPresente[i])
				return true;
		return false;
	}
	/**
	 * The Nim-sum is nonzero exactly when some bit column has an odd count of ones. All zeros give
	 * a single column summing to 0, so the result is false.
	 */
	public static boolean isAWinner(int[] linho, int n) {
		
		
		
		int[][] bits=NimCore.createBinaryMatrix(linho,n);
		
		
		int m=NimCore.calculaNumColunas(linho,n);
		
	    for(int i=0;i<m;i++) 
			if (NimCore.columnSum(bits,n,m,i)%2!=0) {
				return true;
			
			}
		return false;
	}
	public static void main(String[] args) {
		
		int [] linhoAntigo=null;
		// With no previous array the undo check is skipped. Piles 1,2,1,2 give two ones in each
		// bit column, so the demo takes the random losing branch.
		int [] linhoNovo={0,1,0,2,1,0,2,0};
		int [] linhoAnterior={0,0,0,2,1,0,2,0};
		

		
		String mensagem="jogada inicial: ("+linhoNovo[0]+","+linhoNovo[1]+","+linhoNovo[2]+","+linhoNovo[3]+","+linhoNovo[4]+","+linhoNovo[5]+","+linhoNovo[6]+","+linhoNovo[7]+")";
	    System.out.println(mensagem);
		
	    int[][] bits=NimCore.createBinaryMatrix(linhoNovo, linhoNovo.length);

	    for (int i = 0; i < linhoNovo.length; ++i) {
	      for (int j = 0; j < bits[i].length; ++j) {
	        System.out.print(bits[i][j]);
	      }
	        System.out.println("");
	    }
	    
		
		
		
		
		int[] linhoJogada=playIxvibex(linhoAntigo, linhoNovo, linhoAnterior, linhoNovo.length);

		mensagem="jogada: ("+linhoJogada[0]+","+linhoJogada[1]+","+linhoJogada[2]+","+linhoJogada[3]+","+linhoJogada[4]+","+linhoJogada[5]+","+linhoJogada[6]+","+linhoJogada[7]+")";
		System.out.println(mensagem); 
	    
	}
}
