/*
 * Supplies native buffers for the JNA wrappers: one static 2048-byte block shared by all callers
 * and zeroed before each use, or fresh blocks on request.
 */
package br.com.tellevia.jna;

import com.sun.jna.Memory;
import com.sun.jna.Pointer;

class It4rUtilitario
{
	private static Memory mem = new Memory(2048);
	
	public void swapPointer( char[] arrIO, Pointer pIO )
	{
		// Trims whitespace, copies at most arrIO.length characters, zeroes later elements so no
		// earlier text is left behind them, then zeroes the buffer, so pIO must be a Memory.
		char[] aux = pIO.getString(0).trim().toCharArray();
	    for( int i = 0; i < aux.length && i < arrIO.length; ++i )
	        arrIO[i] = aux[i];
	    for( int i = aux.length; i < arrIO.length; ++i )
	        arrIO[i] = '\0';
	    
	    ((Memory) pIO).clear();
	}
	
	public Memory getMemory()
	{
		mem.clear();
		return mem;
	}
	
	public Memory getNewMemory()
	{
		return getNewMemory( 516 );
	}
	
	public Memory getNewMemory(long size)
	{
		Memory memRet = new Memory( size );
		memRet.clear();
		return memRet;
	}
}
