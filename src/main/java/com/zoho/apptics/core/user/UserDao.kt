/*
 * Room access interface for the AppticsUserInfo table, covering inserts, updates, lookups by row
 * id or by the isCurrent flag, deletion by mUser_id and a token update. The transactional helper
 * clears the flag on every row before it writes the given user.
 */
package com.zoho.apptics.core.user

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface UserDao {
    @Insert
    suspend fun insertUser(user: AppticsUserInfo)

    @Update
    suspend fun updateUser(user: AppticsUserInfo)

    /**
     * REPLACE removes the conflicting row and inserts this one, while insertUser uses Room's
     * default and fails on a conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertUser(user: AppticsUserInfo)

    @Query("Update AppticsUserInfo SET isCurrent=0")
    suspend fun clearCurrentUser()

    /**
     * There is no WHERE clause, so the tokens are written to every row, not only the current user.
     */
    @Query("Update AppticsUserInfo SET access_token=:accessToken, refresh_token=:refreshToken")
    suspend fun updateTokens(accessToken: String, refreshToken: String): AppticsUserInfo?

    @Query("Select * from AppticsUserInfo where isCurrent=1")
    suspend fun getCurrentUser(): AppticsUserInfo?

    @Query("Delete from AppticsUserInfo where mUser_id=:id")
    suspend fun deleteUser(id: String): AppticsUserInfo?

    @Query("Select * from AppticsUserInfo where id=:id")
    suspend fun getUserById(id: Int): AppticsUserInfo?

    @Query("Select * from AppticsUserInfo")
    suspend fun getAllUsers(): List<AppticsUserInfo>

    /**
     * Room runs both statements in one transaction. If updateUser fails, the cleared flags roll
     * back.
     */
    @Transaction
    suspend fun updateUserAndUpdateIsCurrent(
        user: AppticsUserInfo
    ) {
        clearCurrentUser()
        // This must run after clearCurrentUser. In reverse order, the clear would also reset the
        // row just written.
        updateUser(user)
    }
}
