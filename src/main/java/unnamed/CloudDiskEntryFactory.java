/*
 * Builds CloudDiskProto.AttrProto records from loose field values. createtime is stamped with the
 * current time. Empty strings leave their proto fields untouched. The role comes from an
 * id-to-role map when one has the id, and otherwise from whether memberCount is zero.
 */
package unnamed;

import java.util.Map;

public abstract class CloudDiskEntryFactory {
    public static CloudDiskProto.AttrProto createEntry(long id, int type, long groupId, long circleId, long corpId, int memberCount, long joinTime, long expireTime, String description, String corpName, String headImg) {
        CloudDiskProto.AttrProto dataItem = new CloudDiskProto.AttrProto();
        dataItem.id = id;
        dataItem.type = type;
        // Any nonzero memberCount gives role 1 and zero gives role 2; e.g. memberCount 5 gives
        // role 1.
        if (memberCount != 0) {
            dataItem.role = 1;
        } else {
            dataItem.role = 2;
        }
        // createtime is the build moment in milliseconds, not a value passed in.
        dataItem.createtime = System.currentTimeMillis();
        dataItem.groupid = groupId;
        dataItem.circleid = circleId;
        dataItem.corpid = corpId;
        dataItem.memberCount = memberCount;
        dataItem.joinTime = joinTime;
        dataItem.expireTime = expireTime;
        // Null or empty strings are skipped, so these fields keep whatever the new proto holds by
        // default.
        if (!StringUtils.isEmpty(description)) {
            dataItem.description = description;
        }
        if (!StringUtils.isEmpty(corpName)) {
            dataItem.corpname = corpName;
        }
        if (!StringUtils.isEmpty(headImg)) {
            dataItem.logo = headImg;
        }
        return dataItem;
    }

    public static CloudDiskProto.AttrProto createEntryWithMap(long id, int type, long groupId, long circleId, long corpId, int memberCount, long joinTime,
                                                 long expireTime, Map<Long, Integer> idMapRole, String description, String corpName, String headImg) {
        CloudDiskProto.AttrProto dataItem = new CloudDiskProto.AttrProto();
        dataItem.id = id;
        dataItem.type = type;
        Integer mapResult;
        // A null map falls back to the memberCount rule just as a missing key does.
        if (idMapRole == null) {
            mapResult = null;
        } else {
            // The id is boxed to Long so it matches the map's keys. For example, with map {42 to
            // 3}, id 42 gets role 3 whatever memberCount is. Id 7 with memberCount 0 gets role 2.
            mapResult = (Integer) idMapRole.get(Long.valueOf(id));
        }
        if (mapResult != null) {
            dataItem.role = mapResult.intValue();
        } else if (memberCount != 0) {
            dataItem.role = 1;
        } else {
            dataItem.role = 2;
        }
        // Filled the same way as createEntry from here on.
        dataItem.createtime = System.currentTimeMillis();
        dataItem.groupid = groupId;
        dataItem.circleid = circleId;
        dataItem.corpid = corpId;
        dataItem.memberCount = memberCount;
        dataItem.joinTime = joinTime;
        dataItem.expireTime = expireTime;
        if (!StringUtils.isEmpty(description)) {
            dataItem.description = description;
        }
        if (!StringUtils.isEmpty(corpName)) {
            dataItem.corpname = corpName;
        }
        if (!StringUtils.isEmpty(headImg)) {
            dataItem.logo = headImg;
        }
        return dataItem;
    }

}
