/*
 * Mutable holder for a value that may be null, so that a null result can travel as a non-null
 * object; isEmpty is true exactly when content is null, and setContent returns the same instance
 * for chaining.
 */
package com.belvaro.common.network;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

public class Optional<DataType> {
	@Nullable
	public DataType content;

	public Optional(@Nullable DataType content) {
		this.content = content;
	}

	@NonNull
	public static <DT> Optional<DT> Null() {
		return Optional.wrap(null);
	}

	@NonNull
	public static <DT> Optional<DT> wrap(@Nullable DT content) {
		return new Optional<>(content);
	}

	@Nullable
	public DataType getContent() {
		return content;
	}

	public boolean isEmpty() {
		return content == null;
	}

	public Optional setContent(DataType content) {
		this.content = content;
		return this;
	}
}
