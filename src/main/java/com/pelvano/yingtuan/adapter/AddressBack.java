/*
 * Callbacks through which the address list passes row actions, by address or by id, to its screen.
 */
package com.pelvano.yingtuan.adapter;

import com.pelvano.yingtuan.module.oldApi.UserAddr;

public interface AddressBack {
    void edit(UserAddr item);

    void delete(long id);

    void iv_default(long id);

    void select(UserAddr item);
}
