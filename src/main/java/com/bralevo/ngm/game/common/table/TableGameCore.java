package com.bralevo.ngm.game.common.table;

import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.game.CoreEssentials;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.game.common.core.BaseGameCore;
import com.bralevo.ngm.game.common.core.net.IOfflineConfigurator;
import com.bralevo.ngm.game.common.core.utils.ConfigurationParser;
import com.bralevo.ngm.game.common.table.net.TableCasinoOfflineConfigurator;
import com.bralevo.ngm.game.common.table.utils.TableConfigurationParser;
import com.bralevo.ngm.messenger.api.IMessenger;
import com.bralevo.ngm.messenger.api.IRemoteMessenger;

import java.util.List;
import java.util.Map;

/**
 * The core of a table game: a game core whose configuration is a {@link TableGameConfiguration}
 * and whose offline server answers the table's session. T is the broken-round data type.
 */
public abstract class TableGameCore<T extends ResponseMessage> extends BaseGameCore<T> {

    public TableGameCore(CoreEssentials essentials, Map<String, List<String>> paramMap,
                         IMessenger<String> messenger, IRemoteMessenger<String> remoteMessenger) {
        super(essentials, paramMap, messenger, remoteMessenger);
    }

    @Override
    protected ConfigurationParser getConfigurationParser(JsonObject jmmConfig) {
        return new TableConfigurationParser(jmmConfig);
    }

    @Override
    protected IOfflineConfigurator getOfflineConfigurator() {
        return new TableCasinoOfflineConfigurator(config);
    }

    /** The table configuration. */
    protected TableGameConfiguration getTableConfig() {
        return (TableGameConfiguration) config;
    }
}
