// Checks that the backend stand-in answers (start.sh must have started it): the cloud code and
// REST on what Parse stored, billing refusing, and a two-participant room relaying an edit.
const test = require('node:test');
const assert = require('node:assert');
const WebSocket = require('ws');

const BASE = `http://127.0.0.1:${process.env.BACKEND_PORT || 8090}`;
const parse = async (path, body, method = 'POST') => (await fetch(`${BASE}/parse/${path}`, { method, body: JSON.stringify(body),
  headers: { 'X-Parse-Application-Id': process.env.PARSE_APP_ID || 'local-app', 'Content-Type': 'application/json' } })).json();

test('a temporary account, once saved with its uid, is the user of users/me', async () => {
  const { result: account } = await parse('functions/getTemporaryUser', { username: 'Test Person' });
  const uid = `uid-${account.objectId}`;
  await parse(`classes/Account/${account.objectId}`, { firebaseAuthUID: uid }, 'PUT');
  const me = await (await fetch(`${BASE}/api/v1.1/users/me?avaId=${account.avaId}&firebaseAuthUID=${uid}&channel=android`,
    { headers: { Authorization: `Bearer ${uid}` } })).json();
  assert.deepStrictEqual([me.ok, me.user.parse.avaName, me.user.subscription.ongoingSubscription], [true, account.avaName, 'Free']);
  const { result: eligible } = await parse('functions/eligibleOrgTrial', { userId: account.avaId, newPlan: 'Pro' });
  const verify = await fetch(`${BASE}/verifyGoogleSubscription`, { method: 'POST',
    headers: { Authorization: `Basic ${Buffer.from(`firebase-mobile:${uid}`).toString('base64')}` } });
  assert.deepStrictEqual([eligible, verify.status], [false, 402]);
});

test('the saved transcripts of an account page in, newest first, for the uid the app sends', async () => {
  const { result: account } = await parse('functions/getTemporaryUser', { username: 'Saver' });
  const uid = `uid-${account.objectId}`;
  await parse(`classes/Account/${account.objectId}`, { firebaseAuthUID: uid }, 'PUT');
  for (const n of [1, 2, 3]) await parse('classes/Transcript', { avaId: account.avaId, roomId: `${account.avaId}-${n}`, startTimestampMs: n, title: `Talk ${n}` });
  const get = async (path, who = uid) => (await fetch(`${BASE}/api/v1/users/me/transcripts${path}${path.includes('?') ? '&' : '?'}avaId=${account.avaId}&firebaseAuthID=${who}`,
    { headers: { Authorization: `Bearer ${uid}` } })).json();
  const first = await get('?limit=2');
  const rest = await get(`?limit=2&before=${first[1].roomId}`);
  const one = await get(`/${first[0].roomId}`);
  const stranger = await get('?limit=2', 'someone-else');
  assert.deepStrictEqual([first.map((t) => t.title), rest.map((t) => t.title), one.title, stranger.ok], [['Talk 3', 'Talk 2'], ['Talk 1'], 'Talk 3', false]);
});

function participant(speakerId) {
  const socket = new WebSocket(`${BASE.replace('http', 'ws')}/ws`);
  const inbox = [];
  const next = (type) => new Promise((resolve) => {
    const look = () => { const i = inbox.findIndex((m) => m.type === type); if (i >= 0) return resolve(inbox.splice(i, 1)[0]); setTimeout(look, 20); };
    look();
  });
  socket.on('message', (raw) => inbox.push(JSON.parse(raw)));
  const send = (m) => socket.send(JSON.stringify(m));
  return { socket, next, send, join: async () => { await next('connectionSucceed');
    send({ type: 'CONNECTION_PARAMS', roomId: 'room-test', speakerId, username: speakerId, audio: { lang: 'en' } }); } };
}

test('in a room of two, one participant\'s typed message reaches the other, and an offer is answered', async () => {
  const a = participant('a'), b = participant('b');
  await a.join(); await a.next('roomStatusUpdate');
  await b.join();
  assert.strictEqual((await a.next('roomStatusUpdate')).participants.length, 2);
  const data = { mutation: { id: 'm1', parent: 'lucy', type: 'insertText', data: { text: 'hello' } }, origin: 't', transcriptId: 't' };
  a.send({ type: 'TRANSCRIPT_EDIT', data });
  assert.deepStrictEqual((await b.next('transcriptOperations')).data, data);
  b.send({ type: 'WEBRTC', offer: { type: 'offer', sdp: 'v=0\r\na=group:BUNDLE 0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:0\r\na=rtpmap:111 opus/48000/2\r\n' } });
  assert.match((await b.next('webrtcRemoteUserAnswer')).answer.sdp, /m=audio 9 UDP\/TLS\/RTP\/SAVPF 111[\s\S]*a=recvonly/);
  a.socket.close(); b.socket.close();
});

// A new account with its uid, and REST/document calls as the app makes them.
async function signedUp(name) {
  const { result: account } = await parse('functions/getTemporaryUser', { username: name });
  const uid = `uid-${account.objectId}`;
  await parse(`classes/Account/${account.objectId}`, { firebaseAuthUID: uid }, 'PUT');
  const call = async (method, path, body) => (await fetch(`${BASE}${path}`, { method, body: body && JSON.stringify(body),
    headers: { Authorization: `Bearer ${uid}`, 'Content-Type': 'application/json' } })).json();
  const transcripts = (path = '?limit=20') => call('GET', `/api/v1/users/me/transcripts${path}&avaId=${account.avaId}&firebaseAuthID=${uid}`);
  return { account, call, transcripts };
}

test('a new account has its user document, whose save flag the REST setting writes', async () => {
  const { account, call } = await signedUp('Flag');
  const before = await call('GET', `/documents/users/${account.avaId}`);
  await call('POST', '/api/v1/users/me/saveTranscript?saveTranscript=true');
  const after = await call('PATCH', `/documents/users/${account.avaId}`, { paidPremiumTimeInMs: 5 });
  const missing = await call('PATCH', `/documents/users/nobody-${account.avaId}`, { deleted: true });
  assert.deepStrictEqual([before.flags.saveTranscript, after.flags.saveTranscript, after.paidPremiumTimeInMs, missing.ok], [false, true, 5, false]);
});

test('a room whose owner saves transcripts is saved when it ends, and its route document renames and deletes it', async () => {
  const { account, call, transcripts } = await signedUp('Owner');
  await call('POST', '/api/v1/users/me/saveTranscript?saveTranscript=true');
  const roomId = `room-${account.avaId}`;
  const a = participant(account.avaId);
  await a.next('connectionSucceed');
  a.send({ type: 'connectionParams', roomId, speakerId: account.avaId, username: 'Owner', audio: { lang: 'en' } });
  await a.next('roomStatusUpdate');
  const edit = (type, data) => a.send({ type: 'transcriptEdit', data: { mutation: { id: type, parent: 'lucy', type, data }, transcriptId: 'b1' } });
  edit('changeSpeaker', { index: 0, speakerId: account.avaId });
  edit('insert', { index: 0, text: 'hello world', lang: 'en' });
  edit('delete', { index: 5, length: 6, lang: 'en' });
  a.socket.close();
  let list = [];
  for (let i = 0; i < 50 && !list.length; i++) list = await new Promise((r) => setTimeout(r, 100)).then(() => transcripts());
  const route = `/documents/users/${account.avaId}/routes/${roomId}`;
  await call('PATCH', route, { title: 'Renamed' });
  const renamed = await transcripts();
  await call('PATCH', route, { deleted: true });
  assert.deepStrictEqual([list[0].blocs, list[0].speakers[0].avaName, renamed[0].title, (await transcripts()).length],
    [[{ speakerId: account.avaId, transcript: 'hello', speechLang: 'en' }], account.avaName, 'Renamed', 0]);
});
