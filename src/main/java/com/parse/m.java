/*
 * Stores a single untyped value. On then(), it casts that value to the type the selected case
 * expects and calls one of ten static methods with it and the finished task. Those methods span
 * EventuallyPin, OfflineStore.OfflineEncoder, cloud code, config, ParsePush, ParseRequest,
 * ParseUser and ParseFile.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

import org.json.JSONObject;

public final class m implements Continuation {
  // selects which continuation is run
  public final int a;
  public final Object b;

  @Override
  public final Object then(Task task) {
    switch (this.a) {
      case 0:
        return EventuallyPin.n0((EventuallyPin) this.b, task);
      case 1:
        return OfflineStore.OfflineEncoder.b((OfflineStore.OfflineEncoder) this.b, task);
      case 2:
        return OfflineStore.OfflineEncoder.a((JSONObject) this.b, task);
      case 3:
        return ParseCloudCodeController.a((ParseCloudCodeController) this.b, task);
      case 4:
        return ParseConfigController.b((ParseConfigController) this.b, task);
      case 5:
        return ParseConfigController.a((ParseConfig) this.b, task);
      case 6:
        return ParsePush.a((ParsePush.State) this.b, task);
      case 7:
        return ParseRequest.b((ParseRequest) this.b, task);
      case 8:
        return ParseUser.p0((ParseUser.State) this.b, task);
      default:
        return ParseFile.d((ParseFile) this.b, task);
    }
  }

  /**
   * The value comes first and the selector last. The value is not checked against its case's cast
   * until then() runs.
   */
  public m(Object obj, int i) {
    this.a = i;
    this.b = obj;
  }
}
