/*
 * Fetches one page of a device's history. perform builds a query map from the paging values and an
 * optional day, then calls apiService.getDeviceHistory. The resulting list goes to resultBlock
 * through launchCatching.
 */
package com.obnorix.domain.usecase.device

import com.obnorix.domain.api.ApiService
import com.obnorix.domain.model.dto.device.History
import com.obnorix.domain.usecase.UseCase
import com.obnorix.other.extensions.toFormatted
import com.obnorix.presentation.base.launchCatching
import java.util.Date
import javax.inject.Inject
import kotlin.Result
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class GetDeviceHistoryUseCase @Inject constructor(
    private val apiService: ApiService
) : UseCase.AsyncFunction4<String, Date?, Int, Int, List<History>>() {

    override fun perform(
        scope: CoroutineScope,
        deviceId: String,
        date: Date?,
        page: Int,
        limit: Int,
        resultBlock: (Result<List<History>>) -> Unit
    ): Job = scope.launchCatching(EmptyCoroutineContext, resultBlock) {
        // Values are sent as strings, so page 2 and limit 20 become {page=2, limit=20}.
        val options = hashMapOf(
            "page" to page.toString(),
            "limit" to limit.toString()
        )

        // When date is null, the key is left out entirely rather than sent empty.
        date?.let {
            options["date"] = it.toFormatted("yyyy-MM-dd")
        }

        // A missing data field becomes an empty list instead of null.
        apiService.getDeviceHistory(deviceId, options).data.orEmpty()
    }
}
