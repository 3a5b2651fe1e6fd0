package com.calvodex.sdp.assets;

import E4.n_2;
import E4.p_2;
import E4.q_2;
import E4.r_2;
import E4.s_2;
import E4.v_2;

import G4.m_2;

import app.asset.AssetListTypeToken;
import app.asset.AssetListTypeTokenAlt;
import app.asset.AssetTypeToken;
import app.asset.AssetTypeTokenAlt;
import app.asset.ResponseStatusListTypeToken;
import app.asset.ResponseStatusTypeToken;

import com.calvodex.sdp.base.model.SDPResponseStatus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import y6.i;

/**
 * Accepts one asset or a list, under either the asset or the workstation key, and always puts the
 * assets in as a list.
 */
public final class AddAssetResponseDeserializer implements r_2 {
    @Override
    public final Object deserialize(s_2 json, Type type, q_2 context) {
        // Starts from a response with default fields, so any key absent from the JSON leaves its
        // field at the default.
        PostPutAssetResponse response = new PostPutAssetResponse(null, null, 3, null);
        i.b(json);
        v_2 object = json.d();
        m_2 members = object.O;
        if (members.containsKey("asset")) {
            Type assetListType = new AssetTypeToken().getType();
            ArrayList assetsArray = new ArrayList();
            AssetModel asset = (AssetModel) new n_2().b(object.j("asset"), assetListType);
            // A null parse leaves an empty list, not a missing one.
            if (asset != null) {
                assetsArray.add(asset);
            }

            response.setAssets(assetsArray);
        }

        // If both "asset" and "workstation" are present, the workstation result replaces the asset
        // result.
        if (members.containsKey("workstation")) {
            Type assetListType = new AssetTypeTokenAlt().d();
            ArrayList assetsArray = new ArrayList();
            AssetModel asset = (AssetModel) new n_2().b(object.j("workstation"), assetListType);
            if (asset != null) {
                assetsArray.add(asset);
            }

            response.setAssets(assetsArray);
        }

        // A list key replaces any single-object result set above, and "assets" is taken over
        // "workstations" when both exist.
        if (members.containsKey("assets")) {
            Type assetListType = new AssetListTypeToken().getType();
            ArrayList assetsArray = (ArrayList) new n_2().b(object.i("assets"), assetListType);
            response.setAssets(assetsArray);
        } else if (members.containsKey("workstations")) {
            Type assetListType = new AssetListTypeTokenAlt().d();
            ArrayList assetsArray = (ArrayList) new n_2().b(object.i("workstations"), assetListType);
            response.setAssets(assetsArray);
        }

        // The status may be an object or an array. An object is wrapped in a one-element list, and
        // any other form leaves the status unset.
        if (members.containsKey("response_status")) {
            s_2 element = object.h("response_status");
            if (element instanceof v_2) {
                Type assetListType = new ResponseStatusTypeToken().getType();
                SDPResponseStatus asset = (SDPResponseStatus) new n_2().b(object.j("response_status"), assetListType);
                ArrayList responseStatusList = new ArrayList();
                responseStatusList.add(asset);
                response.setResponseStatus(responseStatusList);
            } else {
                element = object.h("response_status");
                if (element instanceof p_2) {
                    Type assetListType = new ResponseStatusListTypeToken().getType();
                    List assetsArray = (List) new n_2().b(object.i("response_status"), assetListType);
                    response.setResponseStatus(assetsArray);
                }
            }
        }
        return response;
    }
}
