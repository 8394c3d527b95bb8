// Stand-in for the Moloco SDK's remote-config handler
// (com.moloco.sdk.internal.services.config.handlers.ConfigHandler): it is only created by the
// config service; no remote config is fetched here.
package com.moloco.sdk.internal.services.config.handlers

class ConfigHandler
