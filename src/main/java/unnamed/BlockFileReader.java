/*
 * Reads byte ranges from a file through a cache of fixed-size blocks held in memory. The
 * constructor records the file size and fills the block list with one null slot per block. read
 * maps the requested range onto the blocks it covers, loads any null slot through loadBlock, and
 * joins the needed slice of each block into one array. A loaded block stays in its slot, so later
 * reads of the same blocks do not touch the file again.
 */
package unnamed;

import com.tencent.wework.common.utils.FileUtil;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.LinkedList;

public class BlockFileReader
{

    public final String filePath;
    public final long size;
    public final int blockSize;
    /**
     * Slot i covers file bytes from i*blockSize up to the next block; the slot count is fixed by
     * the constructor, and later code only replaces entries with set and never adds or removes
     * them.
     */
    public final LinkedList<byte[]> blocks;


    public BlockFileReader(String filePath, int blockSize)
    {
        this.filePath = filePath;
        this.size = FileUtil.getFileSize(filePath);
        this.blockSize = blockSize;
        // 每个块的内存缓存, 未加载的块为 null
        this.blocks = new LinkedList<byte[]>();
        // 初始化所有的Block
        final int blockCount = (int) Math.ceil((double) this.size * 1.0f / (double) this.blockSize);
        // Example: a 10-byte file with blockSize 4 gives ceil(2.5) = 3 slots, the last covering
        // bytes 8..9; an empty file gets no slots.
        for (int i = 0; i != blockCount; ++i)
        {
            this.blocks.add(null);
        }
    }

    private long ceilToBlock(long offset)
    {
        return (long) Math.ceil((double) offset * 1.0 / (double) this.blockSize) * this.blockSize;
    }

    private long floorToBlock(long offset)
    {
        return (long) Math.floor((double) offset * 1.0 / (double) this.blockSize) * this.blockSize;
    }

    public byte[] read(long offset, int length)
    {
        // An empty file makes every offset fail this check, so no block lookup happens for it.
        if (offset >= this.size || offset < 0)
        {
            return null;
        }
        byte[] ret = null;
        // Reads past the file end are clamped to the file size; the last block's copy range decides
        // what is returned.
        long maxOffset = Math.min(offset + length, this.size);
        try
        {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try
            {
                // The walk runs over whole blocks: with size 10, blockSize 4, offset 5 and length
                // 6, maxOffset is 10, start is 4 and end is 12, so blocks 1 and 2 are visited.
                long start = this.floorToBlock(offset);
                long end = this.ceilToBlock(maxOffset);
                while (start < end)
                {
                    int blockIndex = (int) (start / this.blockSize);
                    byte[] block = this.blocks.get(blockIndex);
                    // 缓存没有, 尝试从文件中读取
                    if (block == null)
                    {
                        block = this.loadBlock(blockIndex);
                    }
                    if (block == null)
                    {
                        DebugLog.log("BlockArray","get NULL data");
                        return null;
                    }
                    else
                    {
                        // subStart is nonzero only in the first block and subEnd is short only in
                        // the last one; in the example block 1 gives slice 1..4 (file bytes 5..7)
                        // and block 2 gives 0..2 (bytes 8..9), 5 bytes in all.
                        long subStart = offset > start ? offset - start : 0;
                        long subEnd = maxOffset < start + this.blockSize
                                ? maxOffset - start
                                : this.blockSize;
                        try
                        {
                            // 加入结果集
                            bos.write(Arrays.copyOfRange(block, (int) subStart, (int) subEnd));
                        }
                        catch (Exception e)
                        {
                            DebugLog.log("BlockArray","get BAD data index: ", e);
                            return null;
                        }
                        finally
                        {
                            start += this.blockSize;
                        }
                    }
                }
                ret = bos.toByteArray();
            }
            finally
            {
                try
                {
                    bos.close();
                }
                catch (Throwable ignored)
                {
                }
            }
        }
        catch (Exception e)
        {
            DebugLog.log("BlockArray","get err: ", e);
        }
        return ret;
    }

    /**
     * Whatever FileUtil returns, including null, is stored in the slot, so read sees a null slot
     * again on the next call and retries the file.
     */
    public byte[] loadBlock(int index)
    {
        byte[] ret = FileUtil.readBytes(this.filePath, index * this.blockSize, this.blockSize);
        this.blocks.set(index, ret);
        return ret;
    }
}
