/*
 * Loads an asset and its product data as two flows and merges their latest values into each update
 * handed to a ResourceCollector.
 */
package app.assets.ui3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

suspend fun AssetDetailsBaseViewModel.fetchAssets() {
            if (checkConnection()) {
                val entityFlow = entityRepository.entityFlow(assetId!!, "assets", "asset", null)
                val productFlow = entityRepository.productFlow(assetId, "assets")
                combine(productFlow, entityFlow) { product, entity -> mergeResponses(product, entity) }
                    .flowOn(Dispatchers.IO.plus(primaryEvent))
                    .collect(ResourceCollector(this, 0))
            }
        }
