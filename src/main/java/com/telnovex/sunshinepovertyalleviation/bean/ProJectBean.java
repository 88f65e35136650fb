/*
 * Serializable class with a fixed version id of 1L but no fields or methods, so it carries no
 * data.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.io.Serializable;

public class ProJectBean implements Serializable {

	private static final long serialVersionUID = 1L;
}
