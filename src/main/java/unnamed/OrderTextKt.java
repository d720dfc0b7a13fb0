/*
 * Formats app store records (refund reasons, promo records and orders) into display text, mostly
 * by mapping integer codes to string resources through AppUtil.getString. The class keeps no
 * state; every method is static and starts by rejecting a null record with
 * Intrinsics.checkParameterIsNotNull. Codes outside the known sets mostly yield an empty string,
 * while orderStatusText falls back to a default text. The CharSequence builders share one pattern:
 * a main text, then two spaces and a secondary note coloured grey, and all price text goes through
 * formatPrice.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.tencent.wework.appstore.order.AppOderFragment;
import kotlin.jvm.internal.Intrinsics;

@KotlinMetadata
public final class OrderTextKt {
    /**
     * Maps a refund reason code to its text: 0 and 5 are tested first, 1 to 4 go through the
     * switch, and any other code, such as 7 or -1, returns an empty string.
     */
    public static final String reasonText(AppStoreModels.RefundInfo refundInfo) {
        Intrinsics.checkParameterIsNotNull(refundInfo, "$this$reasonText");
        String string;
        int reasonCode = refundInfo.reasonCode;
        if (reasonCode == 5) {
            String string2 = AppUtil.getString(2131824004);
            Intrinsics.checkExpressionValueIsNotNull(string2, "WwUtil.getString(R.string.common_other)");
            return string2;
        } else if (reasonCode == 0) {
            String string3 = AppUtil.getString(2131832037);
            Intrinsics.checkExpressionValueIsNotNull(string3, "WwUtil.getString(R.string.select_please222)");
            return string3;
        } else {
            switch (reasonCode) {
                case 1:
                    string = AppUtil.getString(2131821863);
                    Intrinsics.checkExpressionValueIsNotNull(string, "WwUtil.getString(R.strin…appstore_refund_reason_1)");
                    break;
                case 2:
                    string = AppUtil.getString(2131821864);
                    Intrinsics.checkExpressionValueIsNotNull(string, "WwUtil.getString(R.strin…appstore_refund_reason_2)");
                    break;
                case 3:
                    string = AppUtil.getString(2131821865);
                    Intrinsics.checkExpressionValueIsNotNull(string, "WwUtil.getString(R.strin…appstore_refund_reason_3)");
                    break;
                case 4:
                    string = AppUtil.getString(2131821866);
                    Intrinsics.checkExpressionValueIsNotNull(string, "WwUtil.getString(R.strin…appstore_refund_reason_4)");
                    break;
                default:
                    string = "";
                    break;
            }
            return string;
        }
    }

    /**
     * For type 1 the result is a base label followed by a bracketed subject label; type 2 gives a
     * separate fixed label; any other type gives an empty string.
     */
    public static final String typeDesc(AppStoreModels.PromoRecord promoRecord) {
        String string;
        String str;
        Intrinsics.checkParameterIsNotNull(promoRecord, "$this$getTypeDesc");
        int type = promoRecord.type;
        if (type == 1) {
            StringBuilder sb = new StringBuilder();
            sb.append(AppUtil.getString(2131821729));
            String subjectType = promoRecord.subjectType;
            String subjectSuffix = "";
            // A null subject type, or one other than PERSON, ORGANIZATION or GOVERNMENT, leaves
            // the suffix empty, so type 1 then yields the base label alone.
            if (subjectType != null) {
                // string switch on the subject type, compiled to hash code checks
                int hashCode = subjectType.hashCode();
                String suffix = subjectSuffix;
                if (hashCode != -1938387115) {
                    if (hashCode != -798763725) {
                        if (hashCode == 965494257) {
                            // Each hash match is confirmed with equals, because a different string
                            // can share the same hash code; on a mismatch the suffix stays empty.
                            if (subjectType.equals("GOVERNMENT")) {
                                StringBuilder sb2 = new StringBuilder();
                                sb2.append('(');
                                sb2.append(AppUtil.getString(2131821822));
                                sb2.append(')');
                                suffix = sb2.toString();
                            }
                        }
                    } else {
                        if (subjectType.equals("ORGANIZATION")) {
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append('(');
                            sb3.append(AppUtil.getString(2131824179));
                            sb3.append(')');
                            suffix = sb3.toString();
                        }
                    }
                } else {
                    if (subjectType.equals("PERSON")) {
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append('(');
                        sb4.append(AppUtil.getString(2131831248));
                        sb4.append(')');
                        suffix = sb4.toString();
                    }
                }
                subjectSuffix = suffix;
            }
            sb.append(subjectSuffix);
            str = sb.toString();
        } else if (type != 2) {
            str = "";
        } else {
            string = AppUtil.getString(2131821895);
            Intrinsics.checkExpressionValueIsNotNull(string, "WwUtil.getString(R.strin…appstore_special_receipt)");
            return string;
        }
        return str;
    }

    /**
     * Formats the promo price the same way order prices are formatted.
     */
    public static final String priceText(AppStoreModels.PromoRecord promoRecord) {
        Intrinsics.checkParameterIsNotNull(promoRecord, "$this$priceText");
        return formatPrice(promoRecord.price);
    }

    /**
     * Status 0, 1 and 2 each map to one label; any other status gives an empty string.
     */
    public static final String applicationStatusText(AppStoreModels.PromoRecord promoRecord) {
        Intrinsics.checkParameterIsNotNull(promoRecord, "$this$statusText");
        int status = promoRecord.status;
        if (status == 0) {
            String string = AppUtil.getString(2131821730);
            Intrinsics.checkExpressionValueIsNotNull(string, "WwUtil.getString(R.string.appstore_not_apply)");
            return string;
        } else if (status == 1) {
            String string2 = AppUtil.getString(2131821510);
            Intrinsics.checkExpressionValueIsNotNull(string2, "WwUtil.getString(R.string.appstore_appling)");
            return string2;
        } else if (status != 2) {
            return "";
        } else {
            String string3 = AppUtil.getString(2131821509);
            Intrinsics.checkExpressionValueIsNotNull(string3, "WwUtil.getString(R.string.appstore_applied)");
            return string3;
        }
    }

    /**
     * Order statuses 0 to 6 each map to a label; an unknown status leaves str empty, which decides
     * both branches below.
     */
    public static final String orderStatusText(AppStoreModels.OrderInfo orderInfo) {
        String str;
        Intrinsics.checkParameterIsNotNull(orderInfo, "$this$statusText");
        switch (orderInfo.orderStatus) {
            case 0:
                str = AppUtil.getString(2131821774);
                break;
            case 1:
                str = AppUtil.getString(2131821770);
                break;
            case 2:
                str = AppUtil.getString(2131821769);
                break;
            case 3:
                str = AppUtil.getString(2131821771);
                break;
            case 4:
                str = AppUtil.getString(2131821768);
                break;
            case 5:
                str = AppUtil.getString(2131821772);
                break;
            case 6:
                str = AppUtil.getString(2131821773);
                break;
            default:
                str = "";
                break;
        }
        // A prefix is added only to a known status of a service order (serviceType 1 or 2); an
        // unknown status never gets the prefix.
        if (!TextUtils.isEmpty(str) && isServiceOrder(orderInfo)) {
            StringBuilder sb = new StringBuilder();
            sb.append(AppUtil.getString(2131821743));
            sb.append(str);
            return sb.toString();
        }
        // Unknown statuses fall back to a default text instead of an empty string, e.g. status 9
        // on a service order returns that default alone.
        String string = TextUtils.isEmpty(str) ? AppUtil.getString(2131821923) : str;
        Intrinsics.checkExpressionValueIsNotNull(string, "ret");
        return string;
    }

    /**
     * Also supplies the main text of priceTextWithConcessionsDiscountInfo, so both show the price
     * in the same format.
     */
    public static final String orderPriceText(AppStoreModels.OrderInfo orderInfo) {
        Intrinsics.checkParameterIsNotNull(orderInfo, "$this$priceText");
        return formatPrice(orderInfo.price);
    }

    /**
     * Requires discountInfo, its concessionInfo and discountPrice to be present; if any is
     * missing, throwNpe raises a NullPointerException.
     */
    public static final String concessionsDiscountPriceText(AppStoreModels.OrderInfo orderInfo) {
        Integer num;
        Intrinsics.checkParameterIsNotNull(orderInfo, "$this$concessionsDiscountPriceText");
        AppStoreModels.DiscountInfo discountInfo = orderInfo.discountInfo;
        if (discountInfo != null && discountInfo.concessionInfo != null) {
            num = discountInfo.concessionInfo.discountPrice;
        } else {
            num = null;
        }
        if (num == null) {
            Intrinsics.throwNpe();
        }
        // The discount is negated before formatting, so a discountPrice of 500 is passed to
        // formatPrice as -500.
        return formatPrice(-num.intValue());
    }

    /**
     * A price change takes precedence over a concession: beforeModifyPrice is returned when
     * hasModify is true, otherwise beforePrice when hasConcession is true, otherwise an empty
     * string.
     */
    public static final String priceBeforeModifyText(AppStoreModels.OrderInfo orderInfo) {
        Integer num;
        Integer num2;
        Intrinsics.checkParameterIsNotNull(orderInfo, "$this$priceBeforeModifyText");
        if (orderInfo.discountInfo != null && orderInfo.discountInfo.modifyInfo != null) {
            Boolean hasModify = orderInfo.discountInfo.modifyInfo.hasModify;
            // Once modifyInfo exists, a null hasModify is not treated as false but raises a
            // NullPointerException; the same holds for the concession flag and for each price its
            // true flag selects.
            if (hasModify == null) {
                Intrinsics.throwNpe();
            }
            if (hasModify) {
                num = orderInfo.discountInfo.modifyInfo.beforeModifyPrice;
                if (num == null) {
                    Intrinsics.throwNpe();
                }
                return formatPrice(num);
            }
        }
        // Reached also when hasModify is false, so an order with a cleared change flag and an
        // active concession still shows the concession's earlier price.
        if (orderInfo.discountInfo != null && orderInfo.discountInfo.concessionInfo != null) {
            Boolean hasConcession = orderInfo.discountInfo.concessionInfo.hasConcession;
            if (hasConcession == null) {
                Intrinsics.throwNpe();
            }
            if (hasConcession) {
                num2 = orderInfo.discountInfo.concessionInfo.beforePrice;
                if (num2 == null) {
                    Intrinsics.throwNpe();
                }
                return formatPrice(num2);
            }
        }
        return "";
    }

    /**
     * Builds the order's period line, followed by periodRemark in grey when the remark is
     * non-empty.
     */
    public static final CharSequence periodText(AppStoreModels.OrderInfo orderInfo) {
        Intrinsics.checkParameterIsNotNull(orderInfo, "$this$periodText");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Days that form a positive whole number of years use the year format with both years and
        // days, e.g. 730 gives (2, 730); 400 days, 0 days and negative multiples such as -365 use
        // the plain days format.
        if (orderInfo.periodDays % 365 != 0 || orderInfo.periodDays / 365 <= 0) {
            spannableStringBuilder.append((CharSequence) AppUtil.getString(2131823264, Integer.valueOf(orderInfo.periodDays)));
        } else {
            spannableStringBuilder.append((CharSequence) AppUtil.getString(2131821638, Integer.valueOf(orderInfo.periodDays / 365), Integer.valueOf(orderInfo.periodDays)));
        }
        // A null or empty periodRemark adds nothing, so the result is the period text alone with
        // no trailing separator.
        if (!TextUtils.isEmpty(orderInfo.periodRemark)) {
            spannableStringBuilder.append((CharSequence) "  ");
            int length = spannableStringBuilder.length();
            spannableStringBuilder.append((CharSequence) orderInfo.periodRemark);
            // The remark is greyed from its own start to the end, so the two-space separator keeps
            // the default colour.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#9BA1A8")), length, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * Like periodText, but when a period discount is active the shown period is shortened by
     * discountDays and the grey note describes the discount instead of the remark.
     */
    public static final CharSequence periodTextWithDiscount(AppStoreModels.OrderInfo orderInfo) {
        String discountNote;
        Integer num;
        int years;
        Intrinsics.checkParameterIsNotNull(orderInfo, "$this$periodTextWithDiscount");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int periodDays = orderInfo.periodDays;
        // No discount info, no periodDiscount or a false hasDiscount all leave the note empty and
        // the period unchanged; a null hasDiscount or discountDays raises a NullPointerException.
        if (orderInfo.discountInfo == null || orderInfo.discountInfo.periodDiscount == null) {
            discountNote = "";
        } else {
            Boolean hasDiscount = orderInfo.discountInfo.periodDiscount.hasDiscount;
            if (hasDiscount == null) {
                Intrinsics.throwNpe();
            }
            if (!hasDiscount) {
                discountNote = "";
            } else {
                AppStoreModels.PeriodDiscount periodDiscount = orderInfo.discountInfo.periodDiscount;
                num = periodDiscount.discountDetail != null ? periodDiscount.discountDetail.discountDays : null;
                if (num == null) {
                    Intrinsics.throwNpe();
                }
                int discountDays = num.intValue();
                // Formatted with the undiscounted period, because periodDays is reduced only after
                // this line.
                String string = AppUtil.getString(2131821763, Integer.valueOf(discountDays), Integer.valueOf(periodDays));
                Intrinsics.checkExpressionValueIsNotNull(string, "WwUtil.getString(R.strin…_price_discount4, d2, d3)");
                // Example: 395 days with 30 discount days gives a note formatted with (30, 395)
                // and a shown period of 365, which then takes the year format as (1, 365).
                periodDays -= discountDays;
                discountNote = string;
            }
        }
        // years is assigned only when the first test fails, and is read only in the else branch,
        // where it has always been set.
        if (periodDays % 365 != 0 || (years = periodDays / 365) <= 0) {
            spannableStringBuilder.append((CharSequence) AppUtil.getString(2131823264, Integer.valueOf(periodDays)));
        } else {
            spannableStringBuilder.append((CharSequence) AppUtil.getString(2131821638, Integer.valueOf(years), Integer.valueOf(periodDays)));
        }
        if (!TextUtils.isEmpty(discountNote)) {
            spannableStringBuilder.append((CharSequence) "  ");
            int length = spannableStringBuilder.length();
            spannableStringBuilder.append(discountNote);
            // With SPAN_INCLUSIVE_EXCLUSIVE, text later inserted at the span's start would be grey
            // too, while text appended at its end would not.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#9BA1A8")), length, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * Shows the order price, then in grey a label and the concession amount when hasConcession is
     * true; unlike concessionsDiscountPriceText the amount is not negated, so 500 is formatted as
     * 500.
     */
    public static final CharSequence priceTextWithConcessionsDiscountInfo(AppStoreModels.OrderInfo orderInfo) {
        String str;
        Integer num;
        Intrinsics.checkParameterIsNotNull(orderInfo, "$this$priceTextWithConcessionsDiscountInfo");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append((CharSequence) orderPriceText(orderInfo));
        // Missing discount or concession info leaves only the price; a null hasConcession or
        // discountPrice raises a NullPointerException.
        if (orderInfo.discountInfo == null || orderInfo.discountInfo.concessionInfo == null) {
            str = "";
        } else {
            Boolean hasConcession = orderInfo.discountInfo.concessionInfo.hasConcession;
            if (hasConcession == null) {
                Intrinsics.throwNpe();
            }
            if (!hasConcession) {
                str = "";
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(AppUtil.getString(2131821762));
                num = orderInfo.discountInfo.concessionInfo.discountPrice;
                if (num == null) {
                    Intrinsics.throwNpe();
                }
                sb.append(formatPrice(num.intValue()));
                str = sb.toString();
            }
        }
        if (!TextUtils.isEmpty(str)) {
            spannableStringBuilder.append((CharSequence) "  ");
            int length = spannableStringBuilder.length();
            spannableStringBuilder.append(str);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#9BA1A8")), length, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    public static final String userCountText(AppStoreModels.OrderInfo orderInfo) {
        String string;
        Intrinsics.checkParameterIsNotNull(orderInfo, "$this$userCountText");
        // Zero and above are formatted as a count, so 0 users gives a count of 0; any negative
        // userCount maps to one fixed text instead.
        if (orderInfo.userCount >= 0) {
            string = AppUtil.getString(2131821521, Integer.valueOf(orderInfo.userCount));
            Intrinsics.checkExpressionValueIsNotNull(string, "WwUtil.getString(R.strin…amount_d, this.userCount)");
        } else {
            string = AppUtil.getString(2131821900);
            Intrinsics.checkExpressionValueIsNotNull(string, "WwUtil.getString(R.strin…ore_submit_count_unlimit)");
        }
        return string;
    }

    /**
     * Order types 0 to 3 each map to a label; any other type returns an empty string.
     */
    public static final String orderTypeText(AppStoreModels.OrderInfo orderInfo) {
        Intrinsics.checkParameterIsNotNull(orderInfo, "$this$orderTypeText");
        int orderType = orderInfo.orderType;
        if (orderType == 0) {
            String string = AppUtil.getString(2131821778);
            Intrinsics.checkExpressionValueIsNotNull(string, "WwUtil.getString(R.strin…pstore_order_type_normal)");
            return string;
        } else if (orderType == 1) {
            String string2 = AppUtil.getString(2131821777);
            Intrinsics.checkExpressionValueIsNotNull(string2, "WwUtil.getString(R.strin…pstore_order_type_expand)");
            return string2;
        } else if (orderType == 2) {
            String string3 = AppUtil.getString(2131821779);
            Intrinsics.checkExpressionValueIsNotNull(string3, "WwUtil.getString(R.strin…ppstore_order_type_renew)");
            return string3;
        } else if (orderType != 3) {
            return "";
        } else {
            String string4 = AppUtil.getString(2131821776);
            Intrinsics.checkExpressionValueIsNotNull(string4, "WwUtil.getString(R.strin…pstore_order_type_change)");
            return string4;
        }
    }

    /**
     * Only serviceType 1 and 2 count as service orders; orderStatusText uses this to decide its
     * prefix.
     */
    public static final boolean isServiceOrder(AppStoreModels.OrderInfo orderInfo) {
        Intrinsics.checkParameterIsNotNull(orderInfo, "$this$isServiceOder");
        return orderInfo.serviceType == 1 || orderInfo.serviceType == 2;
    }

    /**
     * Orders that are not parent orders return the bare appName as a String without spans; parent
     * orders get the name plus a grey count tail.
     */
    public static final CharSequence appNameText(AppStoreModels.OrderInfo orderInfo) {
        Intrinsics.checkParameterIsNotNull(orderInfo, "$this$appNameText");
        if (!isParentOrder(orderInfo)) {
            String str = orderInfo.simplePriceInfo.appName;
            Intrinsics.checkExpressionValueIsNotNull(str, "simplePriceInfo.appName");
            return str;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append((CharSequence) orderInfo.simplePriceInfo.appName);
        String string = "";
        // The null checks leave the tail empty rather than failing, and an empty tail means no
        // separator or span is added.
        if (orderInfo.licenseBundle != null) {
            AppStoreModels.LicenseInfo[] licenseInfoArr = orderInfo.licenseBundle.licenses;
            if (licenseInfoArr != null) {
                // The number passed is one more than the number of licenses, e.g. two licenses
                // give 3.
                string = AppUtil.getString(2131821751, Integer.valueOf(licenseInfoArr.length + 1));
                Intrinsics.checkExpressionValueIsNotNull(string, "WwUtil.getString(R.strin…ame_tail, it?.size!! + 1)");
            }
        }
        if (!TextUtils.isEmpty(string)) {
            spannableStringBuilder.append((CharSequence) "  ");
            int length = spannableStringBuilder.length();
            spannableStringBuilder.append(string);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#9BA1A8")), length, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * Requires flag bit value 2 plus a license bundle whose licenses AppUtil.isEmpty reports as
     * non-empty; the flag alone is not enough.
     */
    public static final boolean isParentOrder(AppStoreModels.OrderInfo orderInfo) {
        Intrinsics.checkParameterIsNotNull(orderInfo, "$this$isParentOder");
        return (orderInfo.flags & 2) != 0 && orderInfo.licenseBundle != null && !AppUtil.isEmpty(orderInfo.licenseBundle.licenses);
    }

    /**
     * Same rule as isParentOrder but with flag bit value 64; both bits can be set, e.g. flags 66,
     * so an order can be parent and solution at once.
     */
    public static final boolean isSolutionOrder(AppStoreModels.OrderInfo orderInfo) {
        Intrinsics.checkParameterIsNotNull(orderInfo, "$this$isSolutionOder");
        return (orderInfo.flags & 64) != 0 && orderInfo.licenseBundle != null && !AppUtil.isEmpty(orderInfo.licenseBundle.licenses);
    }

    /** The price in cents as the order screen formats it, without cents when there are none. */
    public static final String formatPrice(int price) {
        // Every price text in this class, from priceText to the concession and before-change
        // amounts, passes through here, so a format change here reaches them all.
        return AppOderFragment.Companion.formatPrice(price);
    }
}
