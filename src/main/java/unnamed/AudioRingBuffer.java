/*
 * Fixed-size circular byte queue for audio data. AudioBufferInit allocates the array,
 * WriteToBuffer appends at the tail and ReadFromBuffer consumes from the head, each copying in one
 * or two pieces when the data wraps past the end. Head and tail are the only position state: head
 * equal to tail means empty, and the fill level is recomputed from them on every size query. Calls
 * return 0 on success and -1 on bad sizes or when Init has not sized the buffer.
 */
package unnamed;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class AudioRingBuffer {
    private int m_iMaxSize;// 缓冲区一共能存放的数据个数
    private int m_iCurSize;// 可读数据的长度
    private byte[] m_bBuffer;// 缓冲区的空间
    private int m_iHead;// 如果有数据即指向可读数据的第一个数据的位置，否则指向可写入的位置  
    private int m_iTail;// 可写入 的数据的下一个位置
    private boolean m_bUseLock;
    private Lock m_lock;

    public AudioRingBuffer() {
        m_iMaxSize = 0;
        m_iCurSize = 0;
        m_bBuffer = null;
        m_iHead = 0;
        m_iTail = 0;
        m_bUseLock = false;
        m_lock = null;
    }

    /**
     * Returns -1 for a non-positive size; otherwise allocates iMaxSize bytes, and creates the lock
     * only when m_bUseLock is already set.
     */
    public int AudioBufferInit(int iMaxSize) {
        if (iMaxSize <= 0) {
            return -1;
        }
        m_bBuffer = new byte[iMaxSize];
        if (m_bBuffer == null) {
            return -1;
        }
        m_iMaxSize = iMaxSize;
        if (m_bUseLock) {
            m_lock = new ReentrantLock();
        }
        return 0;
    }

    /**
     * Drops the array and resets the positions, so later reads and writes fail with -1 until
     * AudioBufferInit is called again.
     */
    public int AudioBufferUnInit() {
        m_iMaxSize = 0;
        m_iCurSize = 0;
        m_iHead = 0;
        m_iTail = 0;
        m_bBuffer = null;
        return 0;
    }

    /**
     * 获得缓冲区可以写入的数据的个数
     */
    public int GetAvaibleSize() {
        if (m_bUseLock) {
            m_lock.lock();
        }
        if (m_iHead == m_iTail) {// 2个指针位置相同，表示可读数据数为0，缓冲区为空
            if (m_bUseLock) {
                m_lock.unlock();
            }
            return m_iMaxSize;
        } else {
            if (m_iHead < m_iTail) {// head指针在tail前面，那么可读数据的个数即tail-head
                m_iCurSize = m_iTail - m_iHead;
            } else if (m_iHead > m_iTail) {// head指针在tail后面的
                // With max 8, head 6 and tail 2, the readable count is 2+8-6=4, leaving 4
                // writable.
                m_iCurSize = m_iTail + m_iMaxSize - m_iHead;
            }
        }
        if (m_bUseLock) {
            m_lock.unlock();
        }
        return m_iMaxSize - m_iCurSize;
    }

    /**
     * 获得可读取数据的个数
     */
    public int GetCurSize() {
        if (m_bUseLock) {
            m_lock.lock();
        }
        if (m_iHead == m_iTail) {
            if (m_bUseLock) {
                m_lock.unlock();
            }
            return 0;
        } else {
            if (m_iHead < m_iTail) {
                m_iCurSize = m_iTail - m_iHead;
            } else {
                m_iCurSize = m_iTail + m_iMaxSize - m_iHead;
            }
        }
        if (m_bUseLock) {
            m_lock.unlock();
        }
        return m_iCurSize;
    }

    /**
     * 获得缓冲区的最大个数
     */
    public int GetMaxSize() {
        return m_iMaxSize;
    }


    /**
     * 从缓冲区取数据
     */
    public int ReadFromBuffer(byte[] pDate, int nSize) {
        // Sizes are checked before the lock is taken; a request for more than is readable fails
        // whole, so a read never returns partial data.
        int nCurSize = GetCurSize();
        if (nSize <= 0 || nSize > nCurSize || pDate == null) {
            return -1;
        }
        if (m_iHead == m_iTail) {// 没有可读取数据
            Logger3.t("AudioBuffer", "ReadFromBuffer m_iHead == m_iTail ", m_iHead, " ", m_iHead);
            return -1;
        }
        if (m_bUseLock) {
            m_lock.lock();
        }
        if (m_iHead < m_iTail) {// head指针在tail前面
            System.arraycopy(m_bBuffer, m_iHead, pDate, 0, nSize);
            m_iHead += nSize;                        // b由于可读取数据不在两段，那么head直接向后移动即可
        } else {
            if (nSize <= m_iMaxSize - m_iHead) {// 可读数据有2段的情况，第一次读取的数据大小都属于第一段
                System.arraycopy(m_bBuffer, m_iHead, pDate, 0, nSize);
                m_iHead = (m_iHead + nSize) % m_iMaxSize;
            } else {// 可读取数据分为2段时，当这样切割的第一段数据不够时
                // Example with max 8, head 6, tail 3 and nSize 4: bytes 6-7 are copied first, then
                // bytes 0-1, and head becomes 4-2=2.
                System.arraycopy(m_bBuffer, m_iHead, pDate, 0, m_iMaxSize - m_iHead);// 先读出尾部的数据
                System.arraycopy(m_bBuffer, 0, pDate, m_iMaxSize - m_iHead, nSize - (m_iMaxSize - m_iHead));// 再读出头部的数据
                m_iHead = nSize - (m_iMaxSize - m_iHead);
            }
        }
        if (m_bUseLock) {
            m_lock.unlock();
        }
        return 0;
    }

    /**
     * 将数据写入到空闲的空间中
     */
    public int WriteToBuffer(byte[] pDate, int nSize) {
        // Writes are all-or-nothing: an nSize above the free space returns -1 and copies nothing.
        int nAvaibleSize = GetAvaibleSize();
        if (nSize <= 0 || nSize > nAvaibleSize) {
            return -1;
        }
        // A write that would leave tail equal to head is refused, since that state means empty; so
        // at most m_iMaxSize-1 bytes are ever held.
        if ((m_iTail + nSize) % m_iMaxSize == m_iHead) {//缓冲区满
            return -1;
        }
        if (m_bUseLock) {
            m_lock.lock();
        }
        // With head at or before tail, the free space may be split between the end of the array
        // and its start.
        if (m_iHead <= m_iTail) {
            if (nSize <= m_iMaxSize - m_iTail) {
                System.arraycopy(pDate, 0, m_bBuffer, m_iTail, nSize);
                m_iTail = (m_iTail + nSize) % m_iMaxSize;
            } else {
                // Example with max 8, head 3, tail 6 and nSize 4: 2 bytes go to 6-7, 2 go to 0-1,
                // and tail becomes 2.
                System.arraycopy(pDate, 0, m_bBuffer, m_iTail, m_iMaxSize - m_iTail);
                System.arraycopy(pDate, m_iMaxSize - m_iTail, m_bBuffer, 0, nSize - (m_iMaxSize - m_iTail));
                m_iTail = nSize - (m_iMaxSize - m_iTail);
                m_iTail = m_iTail % m_iMaxSize;
            }
        } else {
            // Tail before head leaves one contiguous free gap, so a single copy suffices.
            System.arraycopy(pDate, 0, m_bBuffer, m_iTail, nSize);
            m_iTail = (m_iTail + nSize) % m_iMaxSize;
        }
        if (m_bUseLock)
            m_lock.unlock();
        return 0;
    }
}
