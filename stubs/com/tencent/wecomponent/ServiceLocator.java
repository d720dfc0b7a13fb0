package com.tencent.wecomponent;

/**
 * Stand-in for the component framework's second name of its service lookup: the same lookup as {@link MK}.
 */
public class ServiceLocator extends MK {
}
