/*
 * Builds one of eleven values, chosen by kind, each time invoke runs; as a Function0 it can serve
 * as the initializer of a SynchronizedLazy. Most branches create a fresh object or enum
 * descriptor, while case 0 returns a shared descriptor and case 4 returns Unit after touching
 * Bootstrap.
 */
package app.model.serial;

import account3.AccountStatus;
import account3.AuthProvider;
import app.coroutine.lazy.Unit;
import app.rest.SubscriptionType;
import app.settings2.Priority;

import enums.EnumSerializers;

import functions.Function0;

import java.lang.annotation.Annotation;

import okhttp3.OkHttpClient;

import reflection.ReflectionRegistry;

import startup.Bootstrap;

import tasks.Dispatcher;

/**
 * Creates one of several lazily built values, selected by {@code kind}.
 */
public final class ConstantsFactory implements Function0 {

  /**
   * Fixed selector for invoke, set once by the constructor.
   */
  public final int kind;

  public ConstantsFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return VariantSerializer.DESCRIPTOR;
      case 1:
        return new ReflectionRegistry();
      case 2:
        return EnumSerializers.enumDescriptor("me.ava.android.data.account.Account.HearingProfile", AccountStatus.values());
      case 3:
        return EnumSerializers.enumDescriptor("me.ava.android.data.account.Account.Provider", AuthProvider.values());
      case 4:
        {
          // Reading the field makes sure the class is initialized.
          int state = Bootstrap.state;
          // Unit is returned so that this case still yields a value once the read is done.
          return Unit.INSTANCE;
        }
      case 5:
        return new OkHttpClient();
      case 6:
        // If a SynchronizedLazy runs this case, it caches null, since null differs from the
        // sentinel.
        return null;
      case 7:
        return new Dispatcher();
      case 8:
        return new OkHttpClient.Builder().build();
      case 9:
         // Twelve serial names and twelve null annotation slots, paired by position with
         // SubscriptionType.values().
         return EnumSerializers.enumDescriptorAnnotated("me.ava.android.data.rest.SubscriptionType", SubscriptionType.values(), new String[] { "Free", "Freedom", "Premium", "Community", "Pro", "Starter", "Enterprise", "Entreprise", "Campus", "Welcome", "Welcome Pro", "Event" }, new Annotation[][] { null, null, null, null, null, null, null, null, null, null, null, null });
      // Any kind not matched above, for example 10 or -1, lands here.
      default:
        return EnumSerializers.enumDescriptor("me.ava.android.data.settings.ReportIssue.Priority", Priority.values());
    }
  }

}
