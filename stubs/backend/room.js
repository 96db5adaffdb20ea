// Stand-in for the app's backend: the conversation websocket. JSON text frames with a "type".
// A participant joins a room with its connection params; its transcript edits, speaker changes
// and track/scribe state reach every participant of the room (edits: the others; room status:
// all). WebRTC offers are answered by a stand-in peer that only receives audio (no media flows).
// Types are matched without case, "_" or "-", so CONNECTION_PARAMS and connectionParams are one.
// The edits also build the room's transcript, saved for its owner (the first to join) when the
// last participant leaves, if the owner's user document has flags.saveTranscript on.
const crypto = require('crypto');
const accounts = require('./accounts');
const documents = require('./documents');

const PING_MS = Number(process.env.WS_PING_MS || 10000);
const METADATA_TIMEOUT_MS = Number(process.env.WS_METADATA_TIMEOUT_MS || 30000);
const MINUTE = 60000;
const rooms = new Map();
const norm = (type) => String(type || '').replace(/[_-]/g, '').toLowerCase();
const str = (v) => (typeof v === 'string' ? v : null);
const send = (p, message) => p.socket.readyState === 1 && p.socket.send(JSON.stringify(message));

function speakerOf(p, viewer) {
  return { avaId: p.speakerId, hash: p.hash, avaName: p.account?.get('avaName') || p.username, channel: 'android',
    flags: p.flags || null, myself: p === viewer, planType: p.account ? accounts.currentPlan(p.account.get('subscription')) : null,
    theme: null, userName: p.username, photoUrl: p.account?.get('userPhoto')?.url() || null };
}

function audioStreamOf(p) {
  const a = p.params.audio || {}, c = p.params.client || {};
  return { appVersion: str(c.appVersion), avaId: p.speakerId, calibration: null, channel: 'android', device: str(c.device),
    forceMuted: false, format: str(a.format), id: p.hash, lang: str(a.lang), mic: str(a.mic), muted: p.muted,
    nChannels: a.channels ?? null, os: str(c.os), recordingMode: str(a.recordingMode), sampleRateHertz: a.sampleRateHz ?? null,
    streamType: 'webrtc', trackId: p.trackId, trackName: p.trackName, usePaidASR: Boolean(p.params.usePaidASR),
    voicingSpeakerId: p.voicingSpeakerId };
}

// The room as each participant sees it ("myself" marks its own speaker).
function broadcastStatus(room, reason) {
  const members = [...room.members];
  const host = members[0];
  const paid = host && accounts.isPaid(host.account?.get('subscription'));
  for (const viewer of members) {
    const participants = members.map((p) => speakerOf(p, viewer));
    send(viewer, { type: 'roomStatusUpdate', id: room.id, conversationId: room.conversationId,
      asr: { googleCloud: false, googleCloudVideo: false, googleCloudPhonecall: false,
        hostIsUsingPremium: Boolean(host?.params.usePaidASR) && paid },
      audioStreams: members.map(audioStreamOf),
      confidential: { allowTranscriptsSaving: !host?.account?.get('subscription')?.get('features')?.['forbid-conversation-saving'],
        storeAudioAndTranscripts: members.every((p) => p.params.saveTranscript !== false) },
      langs: [...new Set(members.map((p) => p.params.audio?.lang).filter(Boolean))],
      participants, reason, restrictions: { convoSessionRestricted: !paid, convoSessionMs: 20 * MINUTE,
        convoWarningCountdownTimerMs: 5 * MINUTE },
      speakers: [...participants, ...room.namedSpeakers.values()], startTimestampMs: room.startTimestampMs,
      title: room.title, scribe: room.scribe });
  }
}

function leave(p, reason) {
  const room = p.room;
  if (!room) return;
  room.members.delete(p);
  p.room = null;
  if (room.members.size === 0) {
    rooms.delete(room.id);
    saveTranscript(room).catch((e) => console.error(`transcript of room ${room.id} not saved: ${e.message}`));
  } else broadcastStatus(room, reason);
}

// The transcript as the app reads it (its Transcript, Bloc and Speaker), under the owner, with
// the route document where the app deletes and renames it; a room saved again is updated.
async function saveTranscript(room) {
  const blocs = [...room.blocs.values()].filter((b) => b.transcript);
  const user = blocs.length ? await documents.get(`users/${room.ownerId}`) : null;
  if (user?.flags?.saveTranscript !== true) return;
  const saved = await new Parse.Query('Transcript').equalTo('avaId', room.ownerId).equalTo('roomId', room.id).first(accounts.M);
  const transcript = saved || new Parse.Object('Transcript', { avaId: room.ownerId, roomId: room.id, title: room.title });
  transcript.set({ blocs, speakers: [...room.speakers.values(), ...room.namedSpeakers.values()],
    startTimestampMs: room.startTimestampMs, endTimestampMs: Date.now() });
  await transcript.save(null, accounts.M);
  if (!saved) await documents.set(`users/${room.ownerId}/routes/${room.id}`, { title: room.title });
}

// One edit of a bloc (the message the edit's transcriptId names), as the app applies it.
function applyEdit(room, data) {
  const mutation = data?.mutation, id = data?.transcriptId, d = mutation?.data || {};
  if (!id || !mutation) return;
  const bloc = room.blocs.get(id) || { speakerId: null, transcript: '', speechLang: null };
  const index = d.index ?? 0;
  if (mutation.type === 'changeSpeaker') bloc.speakerId = d.speakerId ?? bloc.speakerId;
  else if (mutation.type === 'updateField' && d.field === 'speechLang') bloc.speechLang = d.value;
  else if (mutation.type === 'insert' && index <= bloc.transcript.length) {
    bloc.transcript = bloc.transcript.slice(0, index) + (d.text || '') + bloc.transcript.slice(index);
    bloc.speechLang ??= d.lang || null;
  } else if (mutation.type === 'delete') bloc.transcript = bloc.transcript.slice(0, index) + bloc.transcript.slice(index + (d.length || 0));
  else return;
  room.blocs.set(id, bloc);
}

async function join(p, params) {
  const roomId = params.roomId || p.room?.id || crypto.randomUUID();
  p.params = { ...p.params, ...params };
  p.speakerId = params.speakerId || p.speakerId;
  p.username = params.username || p.username;
  p.account = await accounts.findAccount('avaId', p.speakerId).catch(() => null);
  // The participant's features, as whoever runs the backend (or a test) sets them in its user document's flags.
  const flags = (await documents.get(`users/${p.speakerId}`).catch(() => null))?.flags;
  p.flags = flags ? { enableScribe: flags.enableScribe === true, monoSegmentation: flags.monoSegmentation === true,
    translation: flags.translation === true } : null;
  if (p.room?.id !== roomId) {
    leave(p, 'participantLeft');
    if (!rooms.has(roomId)) rooms.set(roomId, { id: roomId, conversationId: params.sessionId || crypto.randomUUID(),
      startTimestampMs: Date.now(), title: '', members: new Set(), namedSpeakers: new Map(), ownerId: p.speakerId,
      blocs: new Map(), speakers: new Map(),
      scribe: { status: 'NONE', scribes: [] }, numOfSpeakers: null });
    p.room = rooms.get(roomId);
    p.room.members.add(p);
  }
  p.room.speakers.set(p.speakerId, speakerOf(p, null));
  broadcastStatus(p.room, 'connectionParams');
}

// An answer SDP to the offer: each offered media section accepted with its first codec, receive-only.
function answerSdp(offer) {
  const [head, ...sections] = String(offer || '').split(/\r?\n(?=m=)/);
  const ufrag = crypto.randomBytes(3).toString('hex'), pwd = crypto.randomBytes(12).toString('hex');
  const fingerprint = crypto.randomBytes(32).toString('hex').toUpperCase().match(/../g).join(':');
  const lines = ['v=0', `o=- ${Date.now()} 2 IN IP4 127.0.0.1`, 's=-', 't=0 0'];
  const bundle = head.split(/\r?\n/).find((l) => l.startsWith('a=group:BUNDLE'));
  if (bundle) lines.push(bundle, 'a=msid-semantic: WMS');
  for (const section of sections) {
    const sl = section.split(/\r?\n/);
    const [media, , proto, first] = sl[0].slice(2).split(' ');
    lines.push(`m=${media} 9 ${proto} ${first}`, 'c=IN IP4 0.0.0.0', `a=ice-ufrag:${ufrag}`, `a=ice-pwd:${pwd}`,
      `a=fingerprint:sha-256 ${fingerprint}`, 'a=setup:active', 'a=recvonly', 'a=rtcp-mux',
      ...sl.filter((l) => l.startsWith('a=mid:') || l.startsWith(`a=rtpmap:${first} `) || l.startsWith(`a=fmtp:${first} `)));
  }
  return lines.join('\r\n') + '\r\n';
}

// Edits go to the room's other participants as transcriptOperations.
function relayEdit(p, data) {
  applyEdit(p.room, data);
  for (const other of p.room.members) if (other !== p) send(other, { type: 'transcriptOperations', data });
}

const handlers = {
  connectionparams: (p, m) => join(p, m),
  connectionparamsupdate: (p, m) => join(p, Object.fromEntries(Object.entries(m).filter(([, v]) => v != null))),
  transcriptedit: (p, m) => relayEdit(p, m.data),
  transcriptoperations: (p, m) => relayEdit(p, m.data),
  assignblocdifferentspeaker: (p, m) => {
    const data = { mutation: { id: crypto.randomUUID(), parent: m.blocId, type: 'changeSpeaker',
      data: { speakerId: m.speakerId } }, origin: p.hash, transcriptId: m.blocId };
    if (p.room.blocs.has(m.blocId)) p.room.blocs.get(m.blocId).speakerId = m.speakerId;
    for (const other of p.room.members) send(other, { type: 'transcriptOperations', data });
  },
  assignvoicingspeakermyself: (p, m) => { p.voicingSpeakerId = m.speakerId; broadcastStatus(p.room, 'speakerAssigned'); },
  assignvoicingspeakername: (p, m) => {
    p.room.namedSpeakers.set(m.speakerId, { avaId: m.speakerId, hash: null, avaName: m.speakerName, channel: null,
      flags: null, myself: false, planType: null, theme: null, userName: m.speakerName, photoUrl: null });
    broadcastStatus(p.room, 'speakerNamed');
  },
  signalnumspeakers: (p, m) => { p.room.numOfSpeakers = m.numOfSpeakers; },
  webrtctrackmetadata: (p, m) => {
    clearTimeout(p.metadataTimer);
    Object.assign(p, { trackId: m.streamId, trackName: m.name || null });
    broadcastStatus(p.room, 'trackAdded');
  },
  webrtctrackmutestate: (p, m) => { p.muted = Boolean(m.muted); broadcastStatus(p.room, 'trackMuted'); },
  webrtc: (p, m) => {
    if (m.offer) send(p, { type: 'webrtcRemoteUserAnswer', answer: { type: 'answer', sdp: answerSdp(m.offer.sdp) } });
    if (m.iceCandidate) p.remoteCandidates.push(m.iceCandidate);
  },
  audioquality: (p, m) => { p.audioQuality = m.content; },
  scriberequest: (p) => {
    p.room.scribe = { status: 'PENDING', scribes: [] };
    p.room.scribeRequestedBy = p.speakerId;
    broadcastStatus(p.room, 'scribeRequested');
  },
  scribeend: (p) => { p.room.scribe = { status: 'NONE', scribes: [] }; broadcastStatus(p.room, 'scribeEnded'); },
  pongtobackend: (p, m) => { p.roundTripMs = Date.now() - Number(m.serverTimeMs); },
};
const roomless = new Set(['connectionparams', 'connectionparamsupdate', 'webrtc', 'pongtobackend']);

function onConnection(socket, req) {
  const url = new URL(req.url, 'ws://localhost');
  const p = { socket, hash: url.searchParams.get('session') || crypto.randomUUID(), params: {}, room: null,
    muted: false, trackId: null, trackName: null, voicingSpeakerId: null, remoteCandidates: [] };
  send(p, { type: 'connectionSucceed', hash: p.hash,
    reconnectionWsUrl: `ws://${req.headers.host}${url.pathname}?session=${p.hash}` });
  p.metadataTimer = setTimeout(() => send(p, { type: 'webrtcTrackMetadataTimeout' }), METADATA_TIMEOUT_MS);
  const sendPing = () => send(p, { type: 'ping', serverTimeMs: Date.now() });
  sendPing(); // the first ping right after connectionSucceed, then one each interval
  const ping = setInterval(sendPing, PING_MS);
  let queue = Promise.resolve(); // one message at a time, in the order sent
  socket.on('message', (raw) => {
    queue = queue.then(() => handle(raw)).catch((e) => send(p, { type: 'error', data: { message: e.message } }));
  });
  async function handle(raw) {
    let message;
    try { message = JSON.parse(raw.toString()); } catch (e) { return send(p, { type: 'error', data: { message: 'not JSON' } }); }
    const type = norm(message.type), handler = handlers[type];
    if (!handler) return;
    if (!p.room && !roomless.has(type)) return send(p, { type: 'error', data: { message: 'send connectionParams first' } });
    await handler(p, message);
  }
  socket.on('close', () => { clearInterval(ping); clearTimeout(p.metadataTimer); leave(p, 'participantLeft'); });
}

module.exports = { onConnection, rooms };
