/*
 * Fresco Supplier that asks MyApplication's static getMemoryCacheParams for the stored application
 * every time get() is called, keeping no value of its own.
 */
package unnamed;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.jalrolio.base.MyApplication;

/**
 * Hands Fresco the bitmap memory cache settings that MyApplication built.
 */
public class MemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {
	final MyApplication application;

	public MemoryCacheParamsSupplier(MyApplication application) {
		this.application = application;
	}

	@Override
	public MemoryCacheParams get() {
		return MyApplication.getMemoryCacheParams(application);
	}
}
