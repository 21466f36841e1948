/*
 * Adds nothing to ACallBack: subclasses still implement success and may override the logging fail.
 */
package com.pelvano.yingtuan.network.callBack;

public abstract class DFCallBack<T> extends ACallBack<T> {


}
