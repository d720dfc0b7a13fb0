/*
 * Builds a JCE-encoded request packet. put serializes each named parameter into its own byte
 * array, and the setters fill the packet's header fields. encode writes the parameter map as the
 * packet body, then writes the whole packet behind a length prefix. setEncodeName must come before
 * the put calls, because each value is encoded as soon as it is put.
 */
package unnamed;

import com.qq.taf.RequestPacket;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Set;

/**
 * Wup 请求对象.
 */
public class WupRequest {
  static HashMap<String, byte[]> sharedEncodedParams;
  protected RequestPacket _package;
  protected String encodeName = "UTF-8";
  protected HashMap<String, byte[]> encodedParams;
  private HashMap<String, Object> cachedData;

  public WupRequest(boolean pbReq) {
    _package = new RequestPacket();
    encodedParams = new HashMap<>();
    cachedData = new HashMap<>();
    _package.iVersion = 3;
  }

  /**
   * 对请求的整体数据编码，编码后可上传到服务器
   */
  public byte[] encode() {
    // Null servant and function names become empty strings before the packet is written.
    if (this._package.sServantName == null) {
      this._package.sServantName = "";
    }

    if (this._package.sFuncName == null) {
      this._package.sFuncName = "";
    }

    JceOutputStream os = new JceOutputStream(0);
    os.setServerEncoding(this.encodeName);
    os.write(this.encodedParams, 0);
    this._package.sBuffer = JceUtil.getJceBufArray(os.getByteBuffer());
    JceOutputStream _os = new JceOutputStream(0);
    _os.setServerEncoding(this.encodeName);
    this._package.writeTo(_os);
    byte[] buffer = JceUtil.getJceBufArray(_os.getByteBuffer());
    // 4-byte length prefix that includes itself
    int totalSize = 4 + buffer.length;
    // For a 100-byte packet, the result is 104 bytes: the int 104, then the packet bytes.
    ByteBuffer sendBuffer = ByteBuffer.allocate(totalSize);
    sendBuffer.putInt(totalSize).put(buffer).flip();
    return sendBuffer.array();
  }

  public <T> void put(String name, T t) {
    // Null names, names starting with a dot, null values and Set values are rejected. A repeated
    // name replaces the earlier encoded value in the map.
    if ((name == null) || (name.startsWith(".")) || (t == null) || (t instanceof Set)) {
      throw new IllegalArgumentException("wup put err");
    }

    JceOutputStream bo = new JceOutputStream();
    bo.setServerEncoding(this.encodeName);
    bo.write(t, 0);
    byte[] tmpBuffer = JceUtil.getJceBufArray(bo.getByteBuffer());
    this.encodedParams.put(name, tmpBuffer);
  }

  public void setEncodeName(String encodeName) {
    this.encodeName = encodeName;
  }

  public void setFuncName(String functionName) {
    this._package.sFuncName = functionName;
  }

  public void setRequestId(int id) {
    this._package.iRequestId = id;
  }

  public void setServantName(String servantName) {
    this._package.sServantName = servantName;
  }

}
