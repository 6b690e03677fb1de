// Stands in for the vendor cloud's device side on MQTT: it answers the app's requests as the devices
// the cloud stand-in keeps, and publishes the cloud's notices and the devices' reports to the app.
package vendorcloud;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.network.mqtt.bean.MhsProtocolBO;
import com.zenvanor.ssy.network.mqtt.utils.MessagePackUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttDevices implements CloudServer.Notifier {

    private final CloudServer cloud;
    private final MqttClient client;
    /** Requests and notices are handled one at a time, off Paho's thread and off the cloud's lock. */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "vendorcloud-devices");
        thread.setDaemon(true);
        return thread;
    });

    /** Connects to the broker as the cloud, subscribes to the app's topics and becomes the cloud's notifier. */
    public MqttDevices(CloudServer cloud, String host, int port) throws MqttException {
        this.cloud = cloud;
        client = new MqttClient("tcp://" + host + ":" + port, "vendorcloud-devices", new MemoryPersistence());
        client.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                cause.printStackTrace();
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                worker.execute(() -> handle(topic, message.getPayload()));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        client.connect();
        client.subscribe(new String[]{"zenvanor/user/req/+", "zenvanor/user/req/wifi/+", "zenvanor/user/state/+"}, new int[]{1, 1, 1});
        cloud.setNotifier(this);
    }

    public void stop() throws MqttException {
        worker.shutdown();
        client.disconnect();
        client.close();
    }

    /**
     * What the cloud sends a user: notices (10000-10009) and bound/unbound reports (2) go to the app;
     * a command (101) is carried out by the device, which reports its new state (103); a device's own
     * report of attributes (103) is kept as its state and goes to the app.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void notice(String uuid, int behavior, Object message) {
        Map<String, Object> notice = (Map<String, Object>) message;
        String iotId = (String) notice.get("sender");
        String subIotId = (String) notice.get("uuid");
        List<Map<String, Object>> body = (List<Map<String, Object>>) notice.get("body");
        worker.execute(() -> {
            if (behavior == 101) {
                List<Map<String, Object>> report = new ArrayList<>();
                if (command(iotId, subIotId, body, report)) {
                    send("zenvanor/user/recv/" + uuid, uuid, 103, "", iotId, subIotId, report);
                }
            } else {
                if (behavior == 103) {
                    synchronized (cloud) {
                        for (Map<String, Object> attr : body) {
                            attrs(iotId, subIotId).put(attr.get("endpoint") + "." + attr.get("svcId") + "." + attr.get("attrId"), attr.get("attrValue"));
                        }
                    }
                }
                send("zenvanor/user/recv/" + uuid, uuid, behavior, "", iotId, subIotId, body);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void handle(String topic, byte[] payload) {
        String user = topic.substring(topic.lastIndexOf('/') + 1);
        String key = cloud.accessKeySecret(user);
        MhsProtocolBO request = key == null ? null : MessagePackUtils.decryptData(payload, key);
        // The state topic only says whether the user is online (201 / 202): no answer.
        if (request == null || topic.startsWith("zenvanor/user/state/")) {
            return;
        }
        String recv = topic.replace("/req/", "/recv/");
        String iotId = request.getReceiver();
        String subIotId = request.getUuid();
        List<Map<String, Object>> body = (List<Map<String, Object>>) request.getBody();
        List<Map<String, Object>> reply = new ArrayList<>();
        if (request.getBehavior() == 106) {
            synchronized (cloud) {
                JSONObject attrs = attrs(iotId, subIotId);
                for (Map<String, Object> attr : body) {
                    Map<String, Object> item = new HashMap<>(attr);
                    String value = attrs == null ? null : attrs.getString(attr.get("endpoint") + "." + attr.get("svcId") + "." + attr.get("attrId"));
                    item.put("attrValue", value == null ? "0" : value);
                    reply.add(item);
                }
            }
            send(recv, user, 107, request.getSn(), iotId, subIotId, reply);
        } else if (request.getBehavior() == 101 && "100".equals(body.get(0).get("svcId"))) {
            // The gateway's own service: 4 deletes the sub-device named in cmdValue, 9 opens pairing.
            Map<String, Object> item = new HashMap<>(body.get(0));
            if ("4".equals(item.get("cmdId"))) {
                cloud.removeDevice((String) item.get("cmdValue"));
            }
            item.put("status", 0);
            reply.add(item);
            send(recv, user, 102, request.getSn(), iotId, subIotId, reply);
        } else if (request.getBehavior() == 101) {
            List<Map<String, Object>> report = new ArrayList<>();
            int status = command(iotId, subIotId, body, report) ? 1 : 0;
            for (int i = 0; i < body.size(); i++) {
                Map<String, Object> item = new HashMap<>(body.get(i));
                item.put("status", status);
                item.put("attrValue", report.get(i).get("attrValue"));
                reply.add(item);
            }
            send(recv, user, 102, request.getSn(), iotId, subIotId, reply);
            if (status == 1) {
                send(recv, user, 103, request.getSn(), iotId, subIotId, report);
            }
        } else if (request.getBehavior() == 201) {
            String deviceName;
            synchronized (cloud) {
                JSONObject device = device(iotId, subIotId);
                deviceName = device == null ? "" : device.getString("deviceName");
            }
            for (Map<String, Object> feature : body) {
                Map<String, Object> item = new HashMap<>(feature);
                item.put("uuid", subIotId);
                item.put("deviceName", deviceName);
                reply.add(item);
            }
            send(recv, user, 202, request.getSn(), iotId, subIotId, reply);
        }
    }

    /**
     * Commands that set an attribute of another id ("svcId.cmdId" -> attrId), as the screens read it back:
     * a curtain's percentage sets its position, a floor heater's save mode attribute 4, an air-con's fan
     * speed attribute 9, a metering switch's overload limit attribute 6.
     */
    private static final Map<String, String> ATTR_OF_CMD = new HashMap<>();

    static {
        ATTR_OF_CMD.put("12.4", "2");
        ATTR_OF_CMD.put("5.3", "4");
        for (String air : new String[]{"3", "33", "303", "305"}) {
            ATTR_OF_CMD.put(air + ".8", "9");
        }
        ATTR_OF_CMD.put("30.4", "6");
    }

    /**
     * Applies commands to the device's attributes and fills report with the attributes they set.
     * Switches take on (cmdId 1) and off (2) with no value; other commands set the attribute of the
     * same id to cmdValue, or the one ATTR_OF_CMD names. False for a device the cloud does not keep.
     */
    private boolean command(String iotId, String subIotId, List<Map<String, Object>> cmds, List<Map<String, Object>> report) {
        synchronized (cloud) {
            JSONObject attrs = attrs(iotId, subIotId);
            for (Map<String, Object> cmd : cmds) {
                String cmdId = (String) cmd.get("cmdId");
                String cmdValue = (String) cmd.get("cmdValue");
                boolean onOff = cmdValue == null || cmdValue.isEmpty();
                String attrId = onOff ? "1" : ATTR_OF_CMD.getOrDefault(cmd.get("svcId") + "." + cmdId, cmdId);
                String value = onOff ? ("1".equals(cmdId) ? "1" : "0") : cmdValue;
                if (attrs != null) {
                    attrs.put(cmd.get("endpoint") + "." + cmd.get("svcId") + "." + attrId, value);
                }
                Map<String, Object> attr = new HashMap<>();
                attr.put("endpoint", cmd.get("endpoint"));
                attr.put("svcId", cmd.get("svcId"));
                attr.put("attrId", attrId);
                attr.put("attrValue", value);
                report.add(attr);
            }
            return attrs != null;
        }
    }

    /** The device a message names: by subIotId, a gateway or Wi-Fi device by its iotId. */
    private JSONObject device(String iotId, String subIotId) {
        return cloud.device(subIotId == null || subIotId.isEmpty() ? iotId : subIotId);
    }

    /** The attribute state of a device, "endpoint.svcId.attrId" -> value; null for a device the cloud does not keep. */
    private JSONObject attrs(String iotId, String subIotId) {
        JSONObject device = device(iotId, subIotId);
        return device == null ? null : device.getJSONObject("attrs");
    }

    private void send(String topic, String user, int behavior, String sn, String sender, String subIotId, List<Map<String, Object>> body) {
        Map<String, Object> message = new HashMap<>();
        message.put("behavior", behavior);
        message.put("sn", sn);
        message.put("sender", sender);
        message.put("receiver", user);
        message.put("uuid", subIotId);
        message.put("body", body);
        try {
            client.publish(topic, MessagePackUtils.encryptData(message, cloud.accessKeySecret(user)), 1, false);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }
}
