/*
 * Turns a Parse find result into a resumed coroutine: organizations without a name are skipped,
 * and each kept one gets an empty address and null icon.
 */
package account

import com.parse.FindCallback
import com.parse.ParseException
import kotlinx.coroutines.CancellableContinuation
import me.ava.android.service.datastore.parse.ParseOrganization
import app.rest.Organization
import kotlin.coroutines.resume

internal class OrganizationSearchCallback(
  private val continuation: CancellableContinuation<Result<List<Organization>>>
): FindCallback<ParseOrganization> {

  override fun done(list: List<ParseOrganization>?, e: ParseException?) {
    if (list != null) {
      val result = list.mapNotNull { organization: ParseOrganization ->
        organization.name?.let { Organization(organization.placeId, it, "", null) }
      }
      continuation.resume(Result.success(result))
    } else {
      // A null list always resumes with a bare RuntimeException, and the Parse exception is not
      // passed on.
      continuation.resume(Result.failure(RuntimeException()))
    }
  }
}
