/*
 * Runs work against a database connection either through a labelled handle or inside an explicit
 * transaction. The transaction path starts in the requested mode, runs the block with a
 * TransactionBlock wrapping this runner, and ends the transaction in a finally block.
 */
package db.transaction

import callback.BinaryOperation
import callback.BooleanCallback
import db.connection.ConnectionAccess
import db.connection.TransactionMode

class TransactionRunner(
    val database: DatabaseConnection
) : ConnectionAccess {

    override suspend fun withTransaction(
        label: String,
        functions: BooleanCallback
    ): Any? {
        // The handle is closed once the callback returns or throws.
        return database.getHandle(label).use { functions(it) }
    }

    suspend fun isTransactionOpen(): Boolean {
        return database.delegate.isOpen()
    }

    suspend fun runTransaction(mode: TransactionMode, functions: BinaryOperation): Any? {
        val driver = database.delegate
        driver.isOpen()

        when (mode) {
            TransactionMode.IMMEDIATE -> driver.beginImmediate()
            TransactionMode.EXCLUSIVE -> driver.beginExclusive()
            TransactionMode.DEFERRED -> driver.beginDeferred()
        }
        try {
            val result = functions(TransactionBlock(this))
            // Only a block that returns normally marks the transaction successful; if it throws,
            // this is skipped while endTransaction still runs.
            driver.setTransactionSuccessful()
            return result
        } finally {
            driver.endTransaction()
            driver.isOpen()
        }
    }

    suspend fun runImmediateTransaction(functions: BinaryOperation): Any? {
        // Shortcut for an IMMEDIATE transaction.
        return runTransaction(TransactionMode.IMMEDIATE, functions)
    }

}
