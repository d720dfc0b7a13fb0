/*
 * Packs an offset into the three low bits beneath a left-shifted value, so pack(5, 2) gives 40 | 2
 * = 42.
 */
package unnamed;

public class BitPacker
{
	public static int pack(int value, int offset)
	{
		return (value << 3) | offset;
	}
}
