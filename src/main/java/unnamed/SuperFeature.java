package unnamed;

//特性标记接口，具体特性由各子接口定义
public interface SuperFeature {
}
