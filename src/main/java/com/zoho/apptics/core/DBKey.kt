package com.zoho.apptics.core

/** The database key entry of the SDK's graph (AppticsCoreGraph.dbKey$); the database is not encrypted. */
class DBKey
