/*
 * Follows the same combine-and-collect path as the asset fetch, but for workstation entities and
 * their product data.
 */
package app.assets.ui3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

suspend fun AssetDetailsBaseViewModel.fetchWorkstations() {
            if (checkConnection()) {
                val entityFlow = entityRepository.entityFlow(assetId!!, "workstations", "workstation", null)
                val productFlow = entityRepository.productFlow(assetId, "workstations")
                combine(productFlow, entityFlow) { product, entity -> mergeResponses(product, entity) }
                    .flowOn(Dispatchers.IO.plus(primaryEvent))
                    .collect(ResourceCollector(this, 2))
            }
        }
