package com.telnovex.sunshinepovertyalleviation.bean;

/**
 * Empty class with no fields or methods, so it carries no data.
 */
public class yjBean {
}
