/*
 * Pairs a JS API permission wrapper with an integer control value; toString prints that value in
 * hex.
 */
package unnamed;

import com.tencent.wework.common.web.JsApiPermissionWrapper;

class JsPermissionEntry {
  public JsApiPermissionWrapper jsPerm;
  public int genCtrl;

  public JsPermissionEntry(JsApiPermissionWrapper jsPerm, int genCtrl) {
    this.jsPerm = jsPerm;
    this.genCtrl = genCtrl;
  }

  @Override
  public String toString() {
    return "Permission: jsPerm = " + jsPerm + ", genCtrl = " + Integer.toHexString(genCtrl);
  }
}
