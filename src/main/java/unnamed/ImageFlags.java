/*
 * Image flags, where FLAG_Angle270 also contains FLAG_Angle90's bit.
 */
package unnamed;

public class ImageFlags
{
    public static int FLAG_Angle90 = 0x4;
    public static int FLAG_Angle270 = 0xC;
    public static int FLAG_Mirror = 0x10;
}
