/*
 * Asked for each contact item whether its click should be intercepted.
 */
package unnamed;

import com.tencent.wework.contact.api.IContactItem;

public interface InterruptItemClickListener2 {
	boolean shouldInterceptClick(IContactItem contactItem);
}
