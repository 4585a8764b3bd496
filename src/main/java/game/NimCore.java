/*
 * Plays plain Nim on pile sizes by treating them as a matrix with one row per pile and one column
 * per binary digit, most significant first. playNim builds the matrix, play picks the move, and
 * the rows are turned back into integers. An odd column count means play can zero the Nim-sum by
 * changing one row; with all counts even it lowers one pile at random.
 */
package game;

import java.util.Random;

public class NimCore {
	public static int[] playNim(int[] linha, int n) {
		
		int[] linha_jogada=new int[n];
		
		int bits[][]=createBinaryMatrix(linha, n);
		
		int m=calculaNumColunas(linha, n);
		
	    int[][] matriz_jogada = play(bits, n, m);

	    for (int i = 0; i < matriz_jogada.length; ++i) {
		    int decimal=0;
		    for (int j = 0; j < m; ++j) {
		      // Column j is weighted 2^(m-1-j); with m=3 the row 1,0,1 gives 4+1=5.
		      decimal+=matriz_jogada[i][j]*Math.pow(2,(m-1-j));
		    }
	    	linha_jogada[i]=decimal;
	    }
	    
		return linha_jogada;
	}
	/**
	 * Rows are binary strings right-aligned to width m and zero-padded on the left; {2,4,8} gives
	 * m=4 and row 0 as 0010.
	 */
	public static int[][] createBinaryMatrix(int[] linha,int n){
		int m=calculaNumColunas(linha, n);
		
		int[][] matriz=new int[n][m];
		
	    for(int i=0;i<n;i++) {
	    	byte[] bits=Integer.toBinaryString(linha[i]).getBytes();
	    	
	    	for(int j=0;j<bits.length;j++){
	    		// Turns the ASCII digits into 0 or 1.
	    		bits[j]=(byte) (bits[j]-'0');
	        }
	    	for(int j=0;j<bits.length;j++) {
	    		matriz[i][m-1-j]=bits[bits.length-1-j];
	    	}
	    	for(int j=0;j<m-bits.length;j++) {
	    		matriz[i][j]=0;
	    	}
	    }
		return matriz;
	}
	/**
	 * Gives the bit width of the first largest positive value. With none positive it measures
	 * dados[0], so all zeros give width 1.
	 */
	public static int calculaNumColunas(int[] dados, int numLinhas) {
		int maxValue=0;
		int largest=0;
		for(int i=0;i<numLinhas;i++) {
			if(dados[i]>maxValue) {
				maxValue=dados[i];
				largest=i;
			}
		}
		return Integer.toBinaryString(dados[largest]).getBytes().length;
	}
	
	public static int[][] play(int[][] bit,int numLinhas, int m) {
	  
	    int lcol =findLeftHeavyColumn(bit,numLinhas,m);
	    // No odd column means the Nim-sum is already zero.
	    if (lcol==-1)
	    	return giveMeARandomHeavyPlay(bit,numLinhas,m);
	    
	    else 
	    	return makeItLight(bit, numLinhas, m, lcol, findVictimLine(bit,numLinhas,m,lcol));
			
	    
	}  
	/**
	 * Each pile is in 0..pileHeight-1. A non-positive pileHeight makes nextInt throw, which is
	 * caught, leaving the remaining entries 0.
	 */
	public static int[] giveFirstPlay(int columnMax, int pileHeight) {
		int[] nextPlay=new int[columnMax];
		Random r2=new Random();
		
		try {
			for(int i=0;i<columnMax;i++) {
				nextPlay[i]=r2.nextInt(pileHeight);
				Thread.sleep(10);
			}
	    }
	    catch (Exception anExc) {
	    	System.out.println("Erro na criação da primeira jogada");
	    }
	    
		
		return nextPlay;
	}
	public static int[][] giveARandomBoard(int columnMax,int pileHeight) {
		int[][] bit = new int[columnMax][pileHeight];
    	Random r = new Random();
        for(int i=0;i<columnMax;i++) {
	        for(int j=0;j<pileHeight;j++) {
	        	bit[i][j]=r.nextInt(2);
	        }
        }
		return bit;
	}
	/**
	 * Expects at least one 1, as both loops stop only on a hit. Clearing that 1, keeping the bits
	 * left of it and randomizing those right of it always lowers the pile: 101 with column 0
	 * chosen becomes anything from 000 to 011.
	 */
	private static int[][] giveMeARandomHeavyPlay(int[][] bits, int numLinhas, int m) {
		
		int randomLine=-1;
		int randomColumn=-1;
		int soma=0;
		int valor=0;
		Random randomGenerator = new Random();
	    	    
	    while(soma==0)
	    	{
	        randomColumn = randomGenerator.nextInt(m);
	    	soma=columnSum(bits,numLinhas,m,randomColumn);
	    	}  
	    while(valor==0) {
	    	randomLine = randomGenerator.nextInt(numLinhas);	    	
	    	valor=bits[randomLine][randomColumn];
	    }
	    System.out.println("linha: "+randomLine);
	    System.out.println("coluna: "+randomColumn);
	    int [][] matriz_jogada=new int[numLinhas][m];
	    for(int i=0;i<numLinhas;i++) {
	    	if(i!=randomLine) {
	    		for(int j=0;j<m;j++) {
	    			matriz_jogada[i][j]=bits[i][j];
	    		}
	    	}
	    }
	    
	    for(int i=0;i<randomColumn;i++) {
	    	matriz_jogada[randomLine][i]=bits[randomLine][i];
	    }
	    
	    matriz_jogada[randomLine][randomColumn]=0;
	    
	    
	   for(int i=randomColumn+1;i<m;i++) {
	    	matriz_jogada[randomLine][i]=randomGenerator.nextInt(2);
	    }
	    return matriz_jogada;
		
		
		
	}
	/**
	 * Starting at the leftmost odd column, flips the victim row's bit in every odd column and
	 * copies the rest, which leaves every count even. The victim's 1 in that column drops to 0, so
	 * its pile shrinks. For piles 3,4,5 (011,100,101) only column 1 is odd, so row 0 becomes 001,
	 * giving 1,4,5.
	 */
	private static int[][] makeItLight(int[][] bits, int numLinhas, int m, int left, int victimLine){
		int [][] matriz_jogada=new int[numLinhas][m];
	    for(int i=0;i<numLinhas;i++) {
	    	if(i!=victimLine) {
	    		for(int j=0;j<m;j++) {
	    			matriz_jogada[i][j]=bits[i][j];
	    		}
	    	}
	    }
	    
	    for(int i=0;i<left;i++) {
	    	System.out.println("Deixa ficar até à coluna pesada");
	    	matriz_jogada[victimLine][i]=bits[victimLine][i];
	    }
	    
	  
	    
	    for(int i=left;i<m;i++) {
	    	if(columnSum(bits,numLinhas,m,i)%2!=0) {
		    	   if(bits[victimLine][i]==0)
			    	matriz_jogada[victimLine][i]=1;
		    	   // Tests the original bits, so a bit just set to 1 above is not flipped back.
		    	   if(bits[victimLine][i]==1)
		    		   matriz_jogada[victimLine][i]=0;
		    	}
	    else {
	    	matriz_jogada[victimLine][i]=bits[victimLine][i];
	    	}
	      
	    }

	    return matriz_jogada;
	}
	/**
	 * play passes only an odd column, so a row with a 1 there exists and the loop ends.
	 */
	private static int findVictimLine(int[][] bits, int numLinhas, int m, int left) {
		int randomLine=-1;  
		int valor=0;  
		Random randomGenerator = new Random();
	    
	    
	    while(valor==0) {
	    	randomLine = randomGenerator.nextInt(numLinhas);	    	
	    	valor=bits[randomLine][left];
	    }
	    return randomLine;
	}
		
	private static int findLeftHeavyColumn(int[][] bits,int numLinhas,int m) {
		for (int i=0;i<m;i++) {
	    	if(columnSum(bits,numLinhas,m,i)%2!=0) {
	    		return i;	   
	    	}
	    }
	    return -1;
	}
	/**
	 * Any exception, such as col past a row's end, is printed and returns -1.
	 */
	public static int columnSum(final int[][] bits, final int numLinhas,final int m, final int col) {
    	try {
        	int result = 0;
            for (int i = 0; i < numLinhas; ++i) {
                result = result + bits[i][col];               
            }
            return result;
        }  catch (Exception e) {
            System.out.println("Erro no método columnSum.");
            e.printStackTrace();
            return -1;
        }
    }
	
	
	
	public static void main(String[] args) {
		
		int[] linha_inicial={2,4,8};
		linha_inicial=giveFirstPlay(3,30);
		
		String mensagem="jogada inicial: ("+linha_inicial[0]+","+linha_inicial[1]+","+linha_inicial[2]+")";
	    System.out.println(mensagem);
		int bits[][]=createBinaryMatrix(linha_inicial, linha_inicial.length);
		

	    for (int i = 0; i < linha_inicial.length; ++i) {
	      for (int j = 0; j < bits[i].length; ++j) {
	        System.out.print(bits[i][j]);
	      }
	        System.out.println("");
	    }
	    
		
		int[] linha_jogada=playNim(linha_inicial,linha_inicial.length);

		mensagem="jogada: ("+linha_jogada[0]+","+linha_jogada[1]+","+linha_jogada[2]+")";
		System.out.println(mensagem); 
		
	    
	}
	
}
