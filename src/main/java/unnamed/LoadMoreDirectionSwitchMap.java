/*
 * Holds three identical lookup tables, each indexed by a LoadMoreDirection ordinal, that give
 * BOTTOM the value 1 and TOP the value 2. Every other constant keeps the default 0.
 */
package unnamed;

import com.tencent.wework.common.list.LoadMoreDirection;

@Keep
public final class LoadMoreDirectionSwitchMap
{
	/**
	 * Sized by values().length so every constant has a slot, whatever the ordinals.
	 */
	public static final int[] $EnumSwitchMapping$0 = new int[LoadMoreDirection.values().length];
	public static final int[] $SwitchMap$com$tencent$wework$common$list$LoadMoreDirection;
	public static final int[] $SwitchMap$com$tencent$wework$common$list$LoadMoreDirection$;

	static
	{
		$EnumSwitchMapping$0[LoadMoreDirection.BOTTOM.ordinal()] = 1;
		$EnumSwitchMapping$0[LoadMoreDirection.TOP.ordinal()] = 2;
		$SwitchMap$com$tencent$wework$common$list$LoadMoreDirection = new int[LoadMoreDirection.values().length];
		$SwitchMap$com$tencent$wework$common$list$LoadMoreDirection[LoadMoreDirection.BOTTOM.ordinal()] = 1;
		$SwitchMap$com$tencent$wework$common$list$LoadMoreDirection[LoadMoreDirection.TOP.ordinal()] = 2;
		$SwitchMap$com$tencent$wework$common$list$LoadMoreDirection$ = new int[LoadMoreDirection.values().length];
		$SwitchMap$com$tencent$wework$common$list$LoadMoreDirection$[LoadMoreDirection.BOTTOM.ordinal()] = 1;
		$SwitchMap$com$tencent$wework$common$list$LoadMoreDirection$[LoadMoreDirection.TOP.ordinal()] = 2;
	}
}
