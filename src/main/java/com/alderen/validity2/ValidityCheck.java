/*
 * One-method check that returns a boolean and may pass string resource keys to the consumer it is
 * given.
 */
package com.alderen.validity2;

import com.alderen.NotNull;
import com.alderen.locale.ResourceKey;

import java.util.function.Consumer;

public interface ValidityCheck {

    boolean check (@NotNull Consumer<ResourceKey<String>> errorSink);
}
